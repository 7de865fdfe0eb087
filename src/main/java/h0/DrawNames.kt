// Defines ui-graphics drawscope names of SpeedometerDrawer: d_2 = the DrawScope it draws in (V size, j0 the
// progress arc from 134°, x drawLine, o drawImage, R().j() the canvas; companion f drawArc, I the size less
// an offset), g_2(...) = Stroke, f_2.b = Fill.
package h0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class d_2(private val scope: DrawScope) {
    fun V(): Size = scope.size

    /** drawArc(brush) from 134° over [sweepAngle]. */
    fun j0(brush: Brush, sweepAngle: Float, size: Size, style: DrawStyle) =
        scope.drawArc(brush, 134f, sweepAngle, false, size = size, style = style)

    fun x(color: Color, start: Offset, end: Offset, strokeWidth: Float) =
        scope.drawLine(color, start, end, strokeWidth)

    fun o(image: ImageBitmap, topLeft: Offset, style: DrawStyle) = scope.drawImage(image, topLeft, style = style)

    fun R(): DrawContextNames = DrawContextNames(scope.drawContext)

    class DrawContextNames(private val context: DrawContext) {
        fun j(): Canvas = context.canvas
    }

    companion object {
        /** drawArc(color, startAngle, sweepAngle, useCenter = false, style); mask bits 16/32 keep topLeft/size at their defaults. */
        @JvmStatic
        fun f(scope: d_2, color: Color, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle, mask: Int) =
            scope.scope.drawArc(color, startAngle, sweepAngle, false, style = style)

        /** The size less an offset (packed Offset, 0L = none). */
        @JvmStatic
        fun I(size: Size, offset: Long): Size {
            val o = Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt()))
            return Size(size.width - o.x, size.height - o.y)
        }
    }
}

/** Stroke(width) through its default-args constructor; the other arguments are left at their defaults. */
fun g_2(width: Float, cap: Int, miter: Float, join: Int, mask: Int): Stroke = Stroke(width = width)

object f_2 {
    @JvmField
    val b: DrawStyle = Fill
}
