package unnamed;

import androidx.compose.animation.core.VectorConvertersKt;

import kotlin.jvm.internal.FloatCompanionObject;

/** Stand-in for an animated float and a modifier's node form. */
public final class b80 {
    /** An animated float, starting at value. */
    public static k8 a(float value) {
        return new k8(value, VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE));
    }

    /** The modifier as it applies to a node; modifiers here need no composer. */
    public static ij0 H(Composer composer, ij0 modifier) {
        return modifier;
    }
}
