package unnamed;

/** Runs textFieldLayout again, with the values it resolved, when its scope recomposes. */
public final class TextFieldLayoutUpdater implements s10 {
    private final String label;
    private final float labelSize;
    private final w00 labelWeight;
    private final long labelColor;
    private final LabelState labelState;
    private final d10 labelOffset;
    private final d10 contentAlpha;
    private final long contentPadding;
    private final s10 supportingText;
    private final ij0 indicator;
    private final ij0 padding;
    private final s10 content;
    private final int changed;
    private final int changed1;

    public TextFieldLayoutUpdater(String label, float labelSize, w00 labelWeight, long labelColor,
                                  LabelState labelState, d10 labelOffset, d10 contentAlpha, long contentPadding,
                                  s10 supportingText, ij0 indicator, ij0 padding, s10 content, int changed,
                                  int changed1) {
        this.label = label;
        this.labelSize = labelSize;
        this.labelWeight = labelWeight;
        this.labelColor = labelColor;
        this.labelState = labelState;
        this.labelOffset = labelOffset;
        this.contentAlpha = contentAlpha;
        this.contentPadding = contentPadding;
        this.supportingText = supportingText;
        this.indicator = indicator;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        TextFieldComponents.textFieldLayout(label, labelSize, labelWeight, labelColor, labelState, labelOffset,
                contentAlpha, contentPadding, supportingText, indicator, padding, content, (nl) composer,
                changed | 1, changed1);
        return nk1.a;
    }
}
