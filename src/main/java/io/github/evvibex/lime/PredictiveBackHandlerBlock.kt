/*
 * Drives the back-gesture animation: backActive is set while events stream in, and the flow then
 * either finishes the animation and calls goBack or rolls progress back.
 */
package io.github.evvibex.lime

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PredictiveBackHandlerBlock(
    private val backProgress: Animatable<Float, AnimationVector1D>,
    private val goBack: () -> Unit,
    private val backActive: MutableState<Boolean>,
    private val backDirection: MutableState<Float>,
) {
    suspend fun run(progress: Flow<BackEventCompat>) {
        backActive.value = true
        try {
            progress.collect(BackProgressCollector(backProgress, backDirection))
            // This is reached only when the flow completes normally, and it animates to 1 over 140
            // ms before navigating.
            backProgress.animateTo(1f, animationSpec = tween(durationMillis = 140))
            backActive.value = false
            goBack()
        } catch (e: CancellationException) {
            // NonCancellable lets the rollback animation run even though this coroutine is already
            // cancelled, and the exception is rethrown afterwards.
            withContext(NonCancellable) {
                CancelBackAnimation(backProgress).run()
            }
            throw e
        } finally {
            // This runs on every path, so progress is 0 again after goBack or after the rollback.
            withContext(NonCancellable) {
                ResetBackProgress(backProgress).run()
            }
            backActive.value = false
        }
    }
}
