package unnamed;

/** Stand-in: readable name of the text composable at.a. */
public final class Texts {
    public static void text(String text, ij0 modifier, long color, long fontSize, w00 fontWeight,
                            long letterSpacing, jd1 textAlign, long lineHeight, int overflow,
                            boolean softWrap, int maxLines, int minLines, ch1 style, nl composer,
                            int changed, int changed1, int defaults) {
        at.a(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
