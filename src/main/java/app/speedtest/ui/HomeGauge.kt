package app.speedtest.ui

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** Flags of the home content in SettingsScreen.kt: the embedded view hidden, the overlay shown. */
object HomeState {
    val viewHidden: MutableState<Boolean> = mutableStateOf(false)
    val overlayVisible: MutableState<Boolean> = mutableStateOf(false)
}

/** Marks the embedded view visible once it has been laid out (has a size). */
class EmbeddedViewThread(
    private val embeddedView: MutableState<View>,
    private val viewVisible: MutableState<Boolean>,
) : Thread() {
    override fun run() {
        val view = embeddedView.value
        viewVisible.value = view.width > 0 && view.height > 0
    }
}

/** Copies the collected result into [resultState]. */
suspend fun onResultChanged(
    result: State<Boolean>,
    resultState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") viewVisible: MutableState<Boolean>,
) {
    resultState.value = result.value
}

/** The gauge's full scale, in the units of gaugeState. */
private const val GAUGE_MAX = 100f

/**
 * Moves the needle from its current value to [gaugeState]'s value, recording each frame's
 * fraction of the full scale in [points] (which drawGauge draws).
 */
suspend fun animateGauge(
    points: SnapshotStateList<Float>,
    gaugeState: MutableState<Float>,
    gaugeAnimation: Animatable<Float, AnimationVector1D>,
    @Suppress("UNUSED_PARAMETER") gaugeScale: Float,
) {
    points.clear()
    gaugeAnimation.animateTo(gaugeState.value, tween(durationMillis = 1000)) {
        points.add((value / GAUGE_MAX).coerceIn(0f, 1f))
    }
}

/** Draws the gauge: a 270° track and the arc up to the animated value; [gaugeScale] sets the stroke. */
fun DrawScope.drawGauge(
    points: SnapshotStateList<Float>,
    @Suppress("UNUSED_PARAMETER") gaugeState: MutableState<Float>,
    gaugeAnimation: Animatable<Float, AnimationVector1D>,
    gaugeScale: Float,
) {
    val strokeWidth = 8f * gaugeScale
    val diameter = minOf(size.width, size.height) - strokeWidth
    val topLeft = Offset((size.width - diameter) / 2f, (size.height - diameter) / 2f)
    val arcSize = Size(diameter, diameter)
    val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    drawArc(Color(0xFF1C2239), 135f, 270f, false, topLeft, arcSize, style = stroke)
    val fraction = points.lastOrNull() ?: (gaugeAnimation.value / GAUGE_MAX).coerceIn(0f, 1f)
    drawArc(Color(0xFF04B7FE), 135f, 270f * fraction, false, topLeft, arcSize, style = stroke)
}
