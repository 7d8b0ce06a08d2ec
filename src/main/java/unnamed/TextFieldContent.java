/*
 * Keeps only the arguments the decoration needs and, when the basic field invokes it with its
 * inner field, calls textFieldDecoration. The label size comes from the style's font size, and
 * focus is read from focused at each call, so it follows the latest value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The text field's decoration box: composes textFieldDecoration (label, indicator, padding)
 *  around the inner field that the basic text field hands it. */
public final class TextFieldContent implements Function3<Object, Object, Object, Object> {
    private final String label;
    private final LabelState labelState;
    private final ch1 style;
    private final TextFieldColors colors;
    private final float cornerRadius;
    private final long contentPadding;
    private final IndicatorShape shape;
    private final boolean enabled;
    private final tl0 focused;

    /** value, the change callback and the text state belong to the inner field, not to its decoration. */
    public TextFieldContent(String label, LabelState labelState, ch1 style, TextFieldColors colors,
                            float cornerRadius, long contentPadding, IndicatorShape shape, boolean enabled,
                            String value, tl0 onValueChange, tl0 textState, tl0 focused) {
        this.label = label;
        this.labelState = labelState;
        this.style = style;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.enabled = enabled;
        this.focused = focused;
    }

    @Override
    public Object invoke(Object innerTextField, Object composer, Object flags) {
        // Supporting text is turned off: null text, false for both of its flags, and null for its
        // colour, error and content. innerTextField must be a Function2 or the cast throws;
        // focused must hold a non-null Boolean; the flags argument is ignored and both change
        // masks are 0.
        TextFieldComponents.textFieldDecoration(label, labelState, ComposeUtils.value(style.fontSize), colors,
                cornerRadius, contentPadding, shape, (Boolean) focused.getValue(), null, false, false,
                null, null, null, enabled, (Function2<Object, Object, Object>) innerTextField, (Composer) composer, 0, 0);
        return Unit.INSTANCE;
    }
}
