package unnamed;

/** Stand-in for the padding modifiers. */
public final class Paddings {
    /** Padding in dp; bits 0 and 1 of defaults leave horizontal and vertical at 0. */
    public static ij0 padding(ij0 modifier, float horizontal, float vertical, int defaults) {
        float h = (defaults & 1) != 0 ? 0f : horizontal;
        float v = (defaults & 2) != 0 ? 0f : vertical;
        // Negative padding goes to the view as it is; Compose's padding modifier throws for it.
        return modifier.c(view -> view.setPadding(Sizes.px(view, h), Sizes.px(view, v),
                Sizes.px(view, h), Sizes.px(view, v)));
    }

    public static ij0 padding(ij0 modifier, float horizontal, float vertical) {
        return padding(modifier, horizontal, vertical, 0);
    }

    /** Padding per side in dp; bits 0 to 3 of defaults leave start, top, end, bottom at 0. */
    public static ij0 padding(ij0 modifier, float start, float top, float end, float bottom, int defaults) {
        float[] side = {start, top, end, bottom};
        for (int i = 0; i < 4; i++) if ((defaults & 1 << i) != 0) side[i] = 0f;
        return modifier.c(view -> view.setPaddingRelative(Sizes.px(view, side[0]),
                Sizes.px(view, side[1]), Sizes.px(view, side[2]), Sizes.px(view, side[3])));
    }
}
