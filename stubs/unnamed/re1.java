package unnamed;

/** Stand-in for the text field's and icon button's default sizes (dp, sp) and content paddings. */
public final class re1 {
    public static final float focusedIndicatorThickness = 2f;
    public static final float unfocusedIndicatorThickness = 1f;
    public static final float smallLabelFontSize = 12f;
    public static final float iconButtonSize = 40f;
    public static final float iconSize = 24f;
    public static final float toggleIconSize = 24f;
    public static final long boxContentPadding = ps.of(16f, 16f);
    public static final long lineContentPadding = ps.of(16f, 24f);
    public static final long plainContentPadding = ps.of(0f, 0f);
}
