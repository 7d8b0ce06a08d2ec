package unnamed;

import androidx.compose.animation.core.VectorConvertersKt;

import java.util.Objects;

import kotlin.jvm.internal.FloatCompanionObject;

/** Stand-in for padding modifiers and the equality check. */
public final class b80 {
    /** Padding in dp; bits 0 and 1 of defaults leave horizontal and vertical at 0. */
    public static ij0 L(ij0 modifier, float horizontal, float vertical, int defaults) {
        float h = (defaults & 1) != 0 ? 0f : horizontal;
        float v = (defaults & 2) != 0 ? 0f : vertical;
        return modifier.c(view -> view.setPadding(p71.px(view, h), p71.px(view, v),
                p71.px(view, h), p71.px(view, v)));
    }

    public static boolean i(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** An animated float, starting at value. */
    public static k8 a(float value) {
        return new k8(value, VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE));
    }

    /** The modifier as it applies to a node; modifiers here need no composer. */
    public static ij0 H(nl composer, ij0 modifier) {
        return modifier;
    }

    public static ij0 K(ij0 modifier, float horizontal, float vertical) {
        return L(modifier, horizontal, vertical, 0);
    }

    /** Padding per side in dp; bits 0 to 3 of defaults leave start, top, end, bottom at 0. */
    public static ij0 M(ij0 modifier, float start, float top, float end, float bottom, int defaults) {
        float[] side = {start, top, end, bottom};
        for (int i = 0; i < 4; i++) if ((defaults & 1 << i) != 0) side[i] = 0f;
        return modifier.c(view -> view.setPaddingRelative(p71.px(view, side[0]),
                p71.px(view, side[1]), p71.px(view, side[2]), p71.px(view, side[3])));
    }
}
