/*
 * Jumps backProgress to 0 immediately without animating, which stops any animation still running.
 */
package io.github.evvibex.lime

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class ResetBackProgress(private val backProgress: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        backProgress.snapTo(0f)
    }
}
