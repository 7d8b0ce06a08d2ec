package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the state factories. */
public final class iu {
    /** A new mutable state. */
    public static tl0 D(Object value) {
        return new tl0(value);
    }

    /** A remembered state that always holds the latest value passed in. */
    public static tl0 O(Object value, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Object state = c.L();
        if (state == ml.a) {
            state = new tl0(value);
            c.g0(state);
        }
        ((tl0) state).setValue(value);
        return (tl0) state;
    }

    /** A value made once by init and remembered from then on. */
    public static Object L(Object[] inputs, Function0<Object> init, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        Object value = c.L();
        if (value == ml.a) c.g0(value = init.invoke());
        return value;
    }
}
