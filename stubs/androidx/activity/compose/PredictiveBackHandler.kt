// Stand-in for androidx.activity's predictive-back handler (not served). While enabled it
// registers a platform OnBackAnimationCallback on the activity and hands each back gesture to
// onBack as a Flow of BackEventCompat: a committed gesture ends the flow, a cancelled one cancels
// onBack. Where the platform passes back on to Activity.onBackPressed instead (an app that has not
// opted in to predictive back), onBackPressed(activity) commits a back through the same callback.
package androidx.activity.compose

import android.app.Activity
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.BackEventCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.op1
import java.util.WeakHashMap

private val active = WeakHashMap<Activity, OnBackAnimationCallback>()

/** Commits a back through the enabled handler; false when none is enabled. */
fun onBackPressed(activity: Activity): Boolean {
    val callback = active[activity] ?: return false
    callback.onBackInvoked()
    return true
}

/**
 * Unlike the androidx composable, which registers with the OnBackPressedDispatcher of the
 * composition's owner, this registers straight on the activity's platform OnBackInvokedDispatcher
 * at default priority, so the composer's context must be an Activity.
 */
fun PredictiveBackHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit, composer: Composer) {
    val activity = (composer as ComposerImpl).context as Activity
    val effect: suspend CoroutineScope.() -> Unit = effect@{
        if (!enabled) return@effect
        var channel: Channel<BackEventCompat>? = null
        var gesture: Job? = null
        fun begin() = Channel<BackEventCompat>(Channel.UNLIMITED).also {
            channel = it
            gesture = launch { onBack(it.consumeAsFlow()) }
        }
        val callback = object : OnBackAnimationCallback {
            override fun onBackStarted(event: BackEvent) { begin().trySend(BackEventCompat(event)) }
            override fun onBackProgressed(event: BackEvent) { channel?.trySend(BackEventCompat(event)) }
            override fun onBackInvoked() { (channel ?: begin()).close(); channel = null }
            override fun onBackCancelled() { gesture?.cancel(); channel = null }
        }
        val dispatcher = activity.onBackInvokedDispatcher
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
        active[activity] = callback
        try {
            awaitCancellation()
        } finally {
            active.remove(activity, callback)
            dispatcher.unregisterOnBackInvokedCallback(callback)
        }
    }
    op1.k(composer, effect, enabled)
}
