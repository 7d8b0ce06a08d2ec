/*
 * Wraps a Compose State so a drawing lambda reads its current value at each call, not a captured
 * snapshot; the constructor's variant is ignored.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

/** Reads an animated colour state when the drawing asks for it. */
public final class ColorProviderLambda implements Function0<Object> {
    private final State<Object> state;

    public ColorProviderLambda(int variant, State<Object> state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}
