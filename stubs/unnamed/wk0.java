package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** Stand-in for the interaction source: the field's focus changes, as a flow of true and false. */
public final class wk0 {
    final MutableSharedFlow<Object> interactions = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    boolean focused;

    void focus(boolean focused) {
        this.focused = focused;
        // Emits plain booleans, where Compose emits focus and unfocus interaction objects.
        interactions.tryEmit(focused);
    }
}
