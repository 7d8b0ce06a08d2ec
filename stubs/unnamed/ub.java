package unnamed;

/** Stand-in for list row defaults and the row text styles. */
public final class ub {
    public static final ub a = new ub(16f);
    final float padding;

    private ub(float padding) {
        this.padding = padding;
    }

    /** Supporting text style. */
    public static ch1 a(Composer composer) {
        return new ch1(bi.of(0xFF5F6368), ComposeUtils.sp(13));
    }

    /** Headline style. */
    public static ch1 b(Composer composer) {
        return new ch1(bi.of(0xFF1F1F1F), ComposeUtils.sp(16));
    }
}
