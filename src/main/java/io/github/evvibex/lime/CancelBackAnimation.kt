/*
 * Animates backProgress back to 0 over 160 ms and suspends until the animation ends or is
 * interrupted.
 */
package io.github.evvibex.lime

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class CancelBackAnimation(private val backProgress: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        backProgress.animateTo(0f, animationSpec = tween(durationMillis = 160))
    }
}
