/*
 * Immutable bundle of eight colour longs, set once in constructor order and read directly through
 * public fields.
 */
package unnamed;

/** The colours of a text field (packed colour values). */
public final class TextFieldColors {
    public final long containerColor;
    public final long focusedIndicatorColor;
    public final long unfocusedIndicatorColor;
    public final long inactiveColor;
    public final long focusedLabelColor;
    public final long unfocusedLabelColor;
    public final long cursorColor;
    public final long errorColor;

    /**
     * All eight parameters are longs, so swapping two of them still compiles; keep call sites in
     * this order. No equals is defined, so two instances with equal colours compare unequal.
     */
    public TextFieldColors(long containerColor, long focusedIndicatorColor, long unfocusedIndicatorColor,
                           long inactiveColor, long focusedLabelColor, long unfocusedLabelColor,
                           long cursorColor, long errorColor) {
        this.containerColor = containerColor;
        this.focusedIndicatorColor = focusedIndicatorColor;
        this.unfocusedIndicatorColor = unfocusedIndicatorColor;
        this.inactiveColor = inactiveColor;
        this.focusedLabelColor = focusedLabelColor;
        this.unfocusedLabelColor = unfocusedLabelColor;
        this.cursorColor = cursorColor;
        this.errorColor = errorColor;
    }
}
