package io.github.evvibex.lime

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class ConsumePointerEventsLoop {
    // Consumes every change in the initial pass so nothing underneath receives it
    suspend fun AwaitPointerEventScope.run() {
        // Never exits on its own; it stops only when the pointer input scope is cancelled.
        while (true) {
            awaitPointerEvent(PointerEventPass.Initial).changes.forEach {
                it.consume()
            }
        }
    }
}
