/*
 * Casts the state's current value to ms and returns its d field, reading afresh on every call so
 * the caller gets the latest value rather than a snapshot.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

/** Reads an animated dp state, as a float, when the drawing asks for it. */
public final class DrawerFunctionHolder implements Function0<Object> {
    private final State<Object> state;

    public DrawerFunctionHolder(State<Object> state, int variant) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return ((ms) state.getValue()).d;
    }
}
