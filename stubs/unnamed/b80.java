package unnamed;

import java.util.Objects;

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
}
