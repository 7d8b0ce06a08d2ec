/*
 * Holds every argument of one textFieldDecoration call plus its two change masks, and replays that
 * call when invoked with a composer. The constructor, the fields and the call share one parameter
 * order, so the fields are a one-to-one snapshot.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Runs textFieldDecoration again, with the values it resolved, when its scope recomposes. */
public final class TextFieldDecorationUpdater implements Function2<Object, Object, Object> {
    private final String label;
    private final LabelState labelState;
    private final float labelSize;
    private final TextFieldColors colors;
    private final float cornerRadius;
    private final long contentPadding;
    private final IndicatorShape shape;
    private final boolean focused;
    /**
     * Start of the supporting-text group; TextFieldContent passes null, false, false, null, null
     * and null for it, which turns it off.
     */
    private final String supportingText;
    private final boolean supportingFocused;
    private final boolean supportingEnabled;
    private final Function0<Object> supportingColor;
    /**
     * Boxed so that it can carry the null that TextFieldContent passes.
     */
    private final Boolean supportingError;
    private final Function0<Object> supportingContent;
    private final boolean enabled;
    private final Function2<Object, Object, Object> innerTextField;
    private final int changed;
    private final int changed1;

    /**
     * Several parameters share a type (focused, supportingFocused and supportingEnabled;
     * supportingColor and supportingContent; the two masks), so a swapped argument compiles and
     * goes unnoticed.
     */
    public TextFieldDecorationUpdater(String label, LabelState labelState, float labelSize, TextFieldColors colors,
                                      float cornerRadius, long contentPadding, IndicatorShape shape,
                                      boolean focused, String supportingText, boolean supportingFocused,
                                      boolean supportingEnabled, Function0<Object> supportingColor, Boolean supportingError,
                                      Function0<Object> supportingContent, boolean enabled, Function2<Object, Object, Object> innerTextField, int changed,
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
        // Only the first mask gets bit 0 ORed in, so 0x24 becomes 0x25; changed1 is passed as
        // captured, and the flags argument is ignored.
        TextFieldComponents.textFieldDecoration(label, labelState, labelSize, colors, cornerRadius,
                contentPadding, shape, focused, supportingText, supportingFocused, supportingEnabled,
                supportingColor, supportingError, supportingContent, enabled, innerTextField, (Composer) composer,
                changed | 1, changed1);
        return Unit.INSTANCE;
    }
}
