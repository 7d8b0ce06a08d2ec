/*
 * Snapshot of one textFieldInput call: all eighteen arguments plus the change mask, kept in the
 * method's parameter order and replayed when the recompose path invokes it with a composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Runs textFieldInput again, with the values it resolved, when its scope recomposes. */
public final class TextFieldInputUpdater implements Function2<Object, Object, Object> {
    private final String value;
    /**
     * Both callbacks are stored as given; invoke hands them back to textFieldInput without calling
     * them.
     */
    private final Function1<Object, Object> onValueChange;
    private final ij0 modifier;
    private final IndicatorShape shape;
    private final long contentPadding;
    private final TextFieldColors colors;
    private final float cornerRadius;
    private final String label;
    private final boolean singleLine;
    private final boolean enabled;
    private final ch1 style;
    private final n90 keyboardOptions;
    private final m90 keyboardActions;
    private final int maxLines;
    private final int minLines;
    private final dn1 transformation;
    private final Function1<Object, Object> onTextLayout;
    private final nd cursorBrush;
    private final int changed;

    /**
     * singleLine and enabled are adjacent booleans, and maxLines and minLines are adjacent ints;
     * swapping either pair at a call site still compiles, so keep this order in the constructor,
     * the fields and the call.
     */
    public TextFieldInputUpdater(String value, Function1<Object, Object> onValueChange, ij0 modifier, IndicatorShape shape,
                                 long contentPadding, TextFieldColors colors, float cornerRadius, String label,
                                 boolean singleLine, boolean enabled, ch1 style, n90 keyboardOptions,
                                 m90 keyboardActions, int maxLines, int minLines, dn1 transformation,
                                 Function1<Object, Object> onTextLayout, nd cursorBrush, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.label = label;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.style = style;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.transformation = transformation;
        this.onTextLayout = onTextLayout;
        this.cursorBrush = cursorBrush;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Bit 0 is ORed into the single mask, so 8 becomes 9; the flags argument is ignored, and
        // this method takes no second mask.
        TextFieldComponents.textFieldInput(value, onValueChange, modifier, shape, contentPadding, colors,
                cornerRadius, label, singleLine, enabled, style, keyboardOptions, keyboardActions, maxLines,
                minLines, transformation, onTextLayout, cursorBrush, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
