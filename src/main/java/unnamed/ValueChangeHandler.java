/*
 * Reads the callback from onValueChange at every call, so a newer callback stored there after
 * construction is the one used; the callee's return value is passed back.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The field's change callback: passes the new text to the latest callback in the state. */
public final class ValueChangeHandler implements Function1<Object, Object> {
    private final tl0 onValueChange;

    public ValueChangeHandler(tl0 onValueChange, int variant) {
        this.onValueChange = onValueChange;
    }

    @Override
    public Object invoke(Object text) {
        // The state must hold a Function1, or this cast throws.
        return ((Function1<Object, Object>) onValueChange.getValue()).invoke(text);
    }
}
