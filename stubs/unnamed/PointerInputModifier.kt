// Stand-in for the UI library's pointer-input modifier: while it is on a view, the view's touches
// become the pointer events of a PointerInputScope that the handler runs in. A touch whose change
// the handler consumes in the Initial pass goes no further down the views.
package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PointerInputModifier(private val handler: PointerInputEventHandler, composer: Composer) : ij0,
        PointerInputScope {
    private val scope = (composer as ComposerImpl).scope
    private val config = android.view.ViewConfiguration.get((composer as ComposerImpl).context)
    private var view: View? = null
    private var job: Job? = null
    private var waiting: Continuation<PointerEvent>? = null
    private var last: PointerInputChange? = null
    private var currentEvent = PointerEvent(emptyList())
    override val density get() = view?.resources?.displayMetrics?.density ?: 1f
    override val fontScale get() = view?.resources?.configuration?.fontScale ?: 1f
    override val size get() = IntSize(view?.width ?: 0, view?.height ?: 0)
    override val viewConfiguration = object : ViewConfiguration {
        override val longPressTimeoutMillis get() = android.view.ViewConfiguration.getLongPressTimeout().toLong()
        override val doubleTapTimeoutMillis get() = android.view.ViewConfiguration.getDoubleTapTimeout().toLong()
        override val doubleTapMinTimeMillis get() = 40L
        override val touchSlop get() = config.scaledTouchSlop.toFloat()
    }

    override fun applyTo(view: View) {
        this.view = view
        view.tag = this
        job = scope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { with(handler) { invoke() } }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) { job?.cancel() }
        })
    }

    /** Hands the touch to the handler; true when it consumed the change. */
    fun consumes(event: MotionEvent): Boolean {
        val next = waiting ?: return false
        waiting = null
        val previous = last
        // Only the pointer at index 0 becomes a change, so a second finger is never seen, unlike
        // Compose, which reports every pointer.
        val change = PointerInputChange(PointerId(event.getPointerId(0).toLong()), event.eventTime,
                Offset(event.x, event.y), event.actionMasked != MotionEvent.ACTION_UP,
                previous?.uptimeMillis ?: event.eventTime, previous?.position ?: Offset(event.x, event.y),
                previous?.pressed ?: false, false)
        last = change
        currentEvent = PointerEvent(listOf(change))
        next.resume(currentEvent)
        return change.isConsumed
    }

    private val events = object : AwaitPointerEventScope, Density by this {
        override val size get() = this@PointerInputModifier.size
        override val currentEvent get() = this@PointerInputModifier.currentEvent
        override val viewConfiguration get() = this@PointerInputModifier.viewConfiguration
        override val extendedTouchPadding get() = this@PointerInputModifier.extendedTouchPadding

        // The pass is ignored: each touch reaches the handler once, where Compose calls it for the
        // Initial, Main and Final passes in turn.
        override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent =
                suspendCoroutine { waiting = it }
    }

    /** Runs block on its own continuation: restricted suspension allows no coroutine context. */
    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R =
            suspendCancellableCoroutine { outer ->
                block.startCoroutine(events, object : Continuation<R> {
                    override val context = EmptyCoroutineContext
                    override fun resumeWith(result: Result<R>) = outer.resumeWith(result)
                })
            }
}
