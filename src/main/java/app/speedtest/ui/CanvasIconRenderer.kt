/*
 * Renders a logo onto a Compose DrawScope. Arc paths that PathSequenceAnimator has appended to the
 * shared list so far are each drawn with their brush, shifted so the whole four-arc logo is
 * centred on the canvas. While the visible flag is set, an overlay is also drawn: a dark disc, a
 * light bar and a small light circle, all rotated about a pivot 125 pixels below the centre by an
 * angle taken from progress.
 */
package app.speedtest.ui

import android.graphics.RectF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * Draws the collected logo paths centred on the canvas and, once they are all
 * visible, a rotating overlay driven by [progress].
 */
internal class CanvasIconRenderer(
    private val paths: SnapshotStateList<Pair<Path, Brush>>,
    private val visibleState: MutableState<Boolean>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val scale: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val pathData = listOf(
            AdsScreen.getLeftArcPath() to AdsScreen.primaryGradientBrush,
            AdsScreen.getTopLeftArcPath() to AdsScreen.warmGradientBrush,
            AdsScreen.getTopRightArcPath() to AdsScreen.goldGradientBrush,
            AdsScreen.getRightArcPath() to AdsScreen.redGradientBrush
        )
        // The bounds cover all four source paths, not just those already in paths, so the centring
        // offset stays the same while paths are still being added. RectF.union skips empty rects
        // and replaces an empty receiver, so the initial empty RectF does not pull the origin into
        // the box.
        val bounds = RectF()
        for ((arcPath, _) in pathData) {
            val pathBounds = arcPath.getBounds()
            bounds.union(RectF(pathBounds.left, pathBounds.top, pathBounds.right, pathBounds.bottom))
        }
        val center = Offset(
            drawScope.size.width / 2,
            drawScope.size.height / 2
        )
        // The stored paths are scaled by scale, so their centroid is too.
        val centroid = Offset(
            (bounds.left + bounds.width() / 2) * scale,
            (bounds.top + bounds.height() / 2) * scale
        )
        // For example, a 400x800 canvas with bounds left 10, top 20, 180 wide and 100 high, at
        // scale 2, gives centroid (200, 140) and centre (200, 400), so dx is 0 and dy is 260.
        val dx = center.x - centroid.x
        val dy = center.y - centroid.y
        for ((storedPath, brush) in paths) {
            val path = Path()
            // Copying into a new Path with the offset leaves the stored path untouched, so every
            // frame shifts the same unshifted geometry.
            path.addPath(storedPath, Offset(dx, dy))
            drawScope.drawPath(path, brush, style = Fill)
        }
        val pathX = drawScope.size.width / 2
        val pathY = drawScope.size.height / 2
        if (visibleState.value) {
            // The angle sweeps 180 degrees as progress goes from 0 to 1, running from 218 to 398
            // degrees.
            val angle = progress.value * 180.0f + 180.0f + 38.0f
            val containerPath = Path().apply {
                moveTo(98.38f, 137.36f)
                cubicTo(104.64f, 131.10f, 104.64f, 120.96f, 98.38f, 114.70f)
                cubicTo(92.13f, 108.45f, 81.98f, 108.45f, 75.73f, 114.70f)
                cubicTo(69.47f, 120.96f, 69.47f, 131.10f, 75.73f, 137.36f)
                cubicTo(81.98f, 143.62f, 92.13f, 143.62f, 98.38f, 137.36f)
                close()
            }
            containerPath.transform(Matrix().apply {
                scale(x = scale, y = scale, z = scale)
            })
            // The path is scaled first and then shifted so that the scaled point (87.06, 129.23),
            // the bar's rounded start, lands at (pathX, pathY + 125). The 125 is added after
            // scaling, so it stays in canvas pixels.
            containerPath.translate(Offset(pathX - scale * 87.06f, pathY + 125.0f - scale * 129.23f))
            val linePath = Path().apply {
                moveTo(87.06f, 129.23f)
                cubicTo(85.88f, 129.23f, 84.74f, 128.57f, 84.19f, 127.44f)
                cubicTo(83.41f, 125.86f, 84.06f, 123.94f, 85.65f, 123.16f)
                lineTo(162.60f, 85.33f)
                cubicTo(164.18f, 84.55f, 166.10f, 85.20f, 166.87f, 86.79f)
                cubicTo(167.65f, 88.37f, 167.0f, 90.28f, 165.42f, 91.06f)
                lineTo(88.46f, 128.90f)
                cubicTo(88.01f, 129.12f, 87.53f, 129.23f, 87.06f, 129.23f)
                close()
            }
            linePath.transform(Matrix().apply {
                scale(x = scale, y = scale, z = scale)
            })
            val translateX = pathX - scale * 87.06f
            val translateY = pathY + 125.0f - scale * 129.23f
            linePath.translate(Offset(translateX, translateY))
            // Before transforming, this circle and the disc are both centred on (87.06, 126.03),
            // which is 3.2 units above the bar's start point.
            val circle1Path = Path().apply {
                moveTo(93.73f, 126.03f)
                cubicTo(93.73f, 129.71f, 90.74f, 132.70f, 87.06f, 132.70f)
                cubicTo(83.37f, 132.70f, 80.38f, 129.71f, 80.38f, 126.03f)
                cubicTo(80.38f, 122.34f, 83.37f, 119.36f, 87.06f, 119.36f)
                cubicTo(90.74f, 119.36f, 93.73f, 122.34f, 93.73f, 126.03f)
                close()
            }
            circle1Path.transform(Matrix().apply {
                scale(x = scale, y = scale, z = scale)
            })
            circle1Path.translate(Offset(translateX, translateY))
            // The pivot is where the shift places (87.06, 129.23), so all three shapes swing
            // around the bar's start.
            val pivot = Offset(pathX, pathY + 125.0f)
            val drawContext = drawScope.drawContext
            val previousSize = drawContext.size
            // Saving before the rotate and restoring in finally keeps the rotation away from
            // anything drawn later, even if a draw call throws.
            drawContext.canvas.save()
            try {
                drawContext.transform.rotate(angle, pivot)
                drawScope.drawPath(containerPath, Color(0xFF474747), style = Fill)
                drawScope.drawPath(linePath, Color(0xFFE6E6E6), style = Fill)
                drawScope.drawPath(circle1Path, Color(0xFFE6E6E6), style = Fill)
            } finally {
                drawContext.canvas.restore()
                drawContext.size = previousSize
            }
        }
    }
}
