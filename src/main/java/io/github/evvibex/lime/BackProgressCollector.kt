/*
 * Mirrors each back-gesture event into shared state, setting direction first and then progress,
 * with no animation.
 */
package io.github.evvibex.lime

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class BackProgressCollector(
    private val backProgress: Animatable<Float, AnimationVector1D>,
    private val backDirection: MutableState<Float>,
) : FlowCollector<BackEventCompat> {
    override suspend fun emit(value: BackEventCompat) {
        // A left-edge swipe gives 1f, and any other edge, including the right, gives -1f.
        backDirection.value = if (value.swipeEdge == BackEventCompat.EDGE_LEFT) 1f else -1f
        // snapTo jumps straight to the event's progress, so the value follows the finger.
        backProgress.snapTo(value.progress)
    }
}
