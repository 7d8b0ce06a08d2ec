package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.runtime.State;

/** Stand-in for a dp value animated to its target (a spring when spec is null). */
public final class m8 {
    private static final TwoWayConverter<ms, AnimationVector1D> DP = VectorConvertersKt.TwoWayConverter(
            (ms v) -> new AnimationVector1D(v.d), (AnimationVector1D v) -> new ms(v.getValue()));

    public static State<Object> a(float target, AnimationSpec spec, Composer composer, int changed, int defaults) {
        return k8.follow(composer, target, new ms(target), DP,
                spec != null ? spec : AnimationSpecKt.spring(1f, 1500f, null));
    }
}
