package app.speedtest.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import kotlinx.coroutines.delay

/**
 * Adds the four logo paths one by one, 750 ms apart, and starts the
 * rotation animation once all four are shown.
 */
internal class PathSequenceAnimator(
    private val paths: SnapshotStateList<Pair<Path, Brush>>,
    private val visibleState: MutableState<Boolean>,
    private val animationHost: Animatable<Float, AnimationVector1D>,
    private val scale: Float
) {
    suspend fun run() {
        val pathData = listOf(
            AdsScreen.getLeftArcPath() to AdsScreen.primaryGradientBrush,
            AdsScreen.getTopLeftArcPath() to AdsScreen.warmGradientBrush,
            AdsScreen.getTopRightArcPath() to AdsScreen.goldGradientBrush,
            AdsScreen.getRightArcPath() to AdsScreen.redGradientBrush
        )
        // Each pair is built from a fresh AdsScreen path. The list is only appended to and
        // never changed in place.
        for ((arcPath, brush) in pathData.toList()) {
            val scaledPath = Path().apply {
                addPath(arcPath, Offset.Zero)
                transform(Matrix().apply {
                    scale(x = scale, y = scale, z = 1.0f)
                })
            }
            // The delay comes before each add, so the paths appear at 750, 1500, 2250 and 3000 ms.
            delay(750L)
            paths.add(scaledPath to brush)
            // This is true only at exactly four paths. A second run that pushes the size past four
            // turns the overlay off.
            visibleState.value = paths.size == 4
            if (visibleState.value) {
                // This suspends for 3000 ms on the last step, so run returns only after the
                // rotation finishes.
                animationHost.animateTo(
                    1.0f,
                    tween(durationMillis = 3000, easing = LinearEasing)
                )
            }
        }
    }
}
