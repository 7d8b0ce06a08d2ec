/*
 * Runs ConsumePointerEventsLoop for each pointer input session, so every change is consumed.
 */
package io.github.evvibex.lime

import androidx.compose.ui.input.pointer.PointerInputEventHandler

val ConsumePointerInput: PointerInputEventHandler = PointerInputEventHandler {
    awaitPointerEventScope {
        with(ConsumePointerEventsLoop()) { run() }
    }
}
