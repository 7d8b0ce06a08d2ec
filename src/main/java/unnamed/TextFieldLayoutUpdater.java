/*
 * Snapshot of one textFieldLayout call, twelve values plus two change masks, replayed on invoke in
 * the same parameter order.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Runs textFieldLayout again, with the values it resolved, when its scope recomposes. */
public final class TextFieldLayoutUpdater implements Function2<Object, Object, Object> {
    private final String label;
    private final float labelSize;
    private final w00 labelWeight;
    private final long labelColor;
    private final LabelState labelState;
    /**
     * labelOffset and contentAlpha are providers: they are stored uncalled and passed on uncalled.
     */
    private final Function0<Object> labelOffset;
    private final Function0<Object> contentAlpha;
    private final long contentPadding;
    private final Function2<Object, Object, Object> supportingText;
    private final ij0 indicator;
    private final ij0 padding;
    private final Function2<Object, Object, Object> content;
    private final int changed;
    private final int changed1;

    /**
     * Adjacent parameters of the same type (labelOffset and contentAlpha, indicator and padding,
     * the two masks) still compile when swapped, so keep this order.
     */
    public TextFieldLayoutUpdater(String label, float labelSize, w00 labelWeight, long labelColor,
                                  LabelState labelState, Function0<Object> labelOffset, Function0<Object> contentAlpha, long contentPadding,
                                  Function2<Object, Object, Object> supportingText, ij0 indicator, ij0 padding, Function2<Object, Object, Object> content, int changed,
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
        // Only the first mask gets bit 0, so 2 becomes 3; changed1 passes as captured, and the
        // flags argument is ignored.
        TextFieldComponents.textFieldLayout(label, labelSize, labelWeight, labelColor, labelState, labelOffset,
                contentAlpha, contentPadding, supportingText, indicator, padding, content, (Composer) composer,
                changed | 1, changed1);
        return Unit.INSTANCE;
    }
}
