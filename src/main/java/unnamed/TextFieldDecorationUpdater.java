package unnamed;

/** Runs textFieldDecoration again, with the values it resolved, when its scope recomposes. */
public final class TextFieldDecorationUpdater implements s10 {
    private final String label;
    private final LabelState labelState;
    private final float labelSize;
    private final TextFieldColors colors;
    private final float cornerRadius;
    private final long contentPadding;
    private final IndicatorShape shape;
    private final boolean focused;
    private final String supportingText;
    private final boolean supportingFocused;
    private final boolean supportingEnabled;
    private final d10 supportingColor;
    private final Boolean supportingError;
    private final d10 supportingContent;
    private final boolean enabled;
    private final s10 innerTextField;
    private final int changed;
    private final int changed1;

    public TextFieldDecorationUpdater(String label, LabelState labelState, float labelSize, TextFieldColors colors,
                                      float cornerRadius, long contentPadding, IndicatorShape shape,
                                      boolean focused, String supportingText, boolean supportingFocused,
                                      boolean supportingEnabled, d10 supportingColor, Boolean supportingError,
                                      d10 supportingContent, boolean enabled, s10 innerTextField, int changed,
                                      int changed1) {
        this.label = label;
        this.labelState = labelState;
        this.labelSize = labelSize;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.focused = focused;
        this.supportingText = supportingText;
        this.supportingFocused = supportingFocused;
        this.supportingEnabled = supportingEnabled;
        this.supportingColor = supportingColor;
        this.supportingError = supportingError;
        this.supportingContent = supportingContent;
        this.enabled = enabled;
        this.innerTextField = innerTextField;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        TextFieldComponents.textFieldDecoration(label, labelState, labelSize, colors, cornerRadius,
                contentPadding, shape, focused, supportingText, supportingFocused, supportingEnabled,
                supportingColor, supportingError, supportingContent, enabled, innerTextField, (nl) composer,
                changed | 1, changed1);
        return nk1.a;
    }
}
