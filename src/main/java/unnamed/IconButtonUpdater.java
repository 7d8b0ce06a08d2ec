/*
 * Captures iconButton's arguments so the recompose path can call it again with the same values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Runs iconButton again, with the values it resolved, when its scope recomposes. */
public final class IconButtonUpdater implements Function2<Object, Object, Object> {
    private final long color;
    private final Function0<Object> onClick;
    private final int changed;

    public IconButtonUpdater(long color, Function0<Object> onClick, int changed) {
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // ORs bit 0 into the captured change mask, so 6 becomes 7; the flags argument from the
        // caller is ignored.
        TextFieldComponents.iconButton(color, onClick, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
