/*
 * Applies a draw style to text as it is drawn. A fill style sets the paint to FILL, and a stroke
 * style sets STROKE and copies its width, miter, join and cap onto the TextPaint.
 */
package app.paint

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawstyle.DrawStyle
import drawstyle.DrawStyleBase
import drawstyle.Stroke
import graphics.Colors

class PaintStyleSpan(val style: DrawStyleBase) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        // A null paint is left alone. Style types other than the fill instance and Stroke match no
        // branch and leave the paint unchanged.
        tp?.run {
            when (val drawStyle = this@PaintStyleSpan.style) {
                DrawStyle.INSTANCE -> this.style = Paint.Style.FILL
                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = drawStyle.strokeWidth
                    this.strokeMiter = drawStyle.strokeMiter
                    val join = drawStyle.join
                    // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL. Any other code falls
                    // back to MITER.
                    strokeJoin = when {
                        Colors.joinEquals(join, 0) -> Paint.Join.MITER
                        Colors.joinEquals(join, 1) -> Paint.Join.ROUND
                        Colors.joinEquals(join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    val cap = drawStyle.cap
                    // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE. Any other code falls
                    // back to BUTT.
                    strokeCap = when {
                        Colors.capEquals(cap, 0) -> Paint.Cap.BUTT
                        Colors.capEquals(cap, 1) -> Paint.Cap.ROUND
                        Colors.capEquals(cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Clears any path effect already on the paint, so the stroke is drawn plain.
                    pathEffect = null
                }
            }
        }
    }
}
