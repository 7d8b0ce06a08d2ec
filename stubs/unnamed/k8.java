package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Stand-in for an animated value: the animation library's Animatable, whose every frame is
 *  written to this state, so the scopes that read it run again. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k8 extends tl0 {
    private final Animatable anim;
    private final Function1 frame;

    k8(Object value, TwoWayConverter converter) {
        super(value);
        anim = new Animatable(value, converter, null, "k8");
        frame = a -> {
            setValue(anim.getValue());
            return kotlin.Unit.INSTANCE;
        };
    }

    /** Animates to target: a suspending call on continuation. */
    Object to(Object target, AnimationSpec spec, Object continuation) {
        return anim.animateTo(target, spec, anim.getVelocity(), frame, (Continuation) continuation);
    }

    /** Animates to target in a coroutine of its own in scope. */
    void launch(Object scope, Object target, AnimationSpec spec) {
        BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> to(target, spec, continuation));
    }

    /** A remembered animated state that goes to target whenever key changes. */
    static k8 follow(Composer composer, Object key, Object target, TwoWayConverter converter, AnimationSpec spec) {
        ComposerImpl c = (ComposerImpl) composer;
        Object state = c.L();
        if (state == ml.a) c.g0(state = new k8(target, converter));
        k8 k = (k8) state;
        c.launch((Function2<Object, Object, Object>) (scope, continuation) -> target == k.anim.getTargetValue() ? Unit.INSTANCE
                : k.to(target, spec, continuation), key);
        return k;
    }
}
