package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.runtime.State;

/** Stand-in for a colour animated to its target, channel by channel. */
public final class k71 {
    private static final TwoWayConverter<bi, AnimationVector4D> ARGB = VectorConvertersKt.TwoWayConverter(
            (bi c) -> {
                int v = bi.argb(c.a);
                return new AnimationVector4D(v >>> 24, v >> 16 & 255, v >> 8 & 255, v & 255);
            },
            (AnimationVector4D v) -> new bi(bi.of(Math.round(v.getV1()) << 24 | Math.round(v.getV2()) << 16
                    | Math.round(v.getV3()) << 8 | Math.round(v.getV4()))));

    public static State<Object> a(long target, AnimationSpec spec, Composer composer, int changed, int defaults) {
        return k8.follow(composer, target, new bi(target), ARGB, spec);
    }
}
