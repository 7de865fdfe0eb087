/*
 * Reserves an inline slot that draws nothing, with its size set in getSize, which must run first:
 * it stores the paint's font metrics, sets width and height, and copies ascent, descent and
 * leading into the caller's metrics, widened to fit the slot height. getAscentHeight throws until
 * that pass has run.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {

    private var laidOut = false
    private var width = 0
    private var height = 0
    private lateinit var fontMetrics: FontMetricsInt

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: FontMetricsInt?
    ): Int {
        laidOut = true
        fontMetrics = paint.fontMetricsInt
        // Ascent is negative above the baseline, so descent not above ascent means a line height
        // of zero or less, and getSize throws.
        if (fontMetrics.descent > fontMetrics.ascent) {
            width = ceil(0f).toInt()
            height = ceil(0f).toInt()
            if (fm != null) {
                fm.ascent = fontMetrics.ascent
                fm.descent = fontMetrics.descent
                fm.leading = fontMetrics.leading
                // Ascent is raised to at least the slot height; with height 0, an ascent of -12
                // stays -12.
                if (fm.ascent > -getAscentHeight()) {
                    fm.ascent = -getAscentHeight()
                }

                // top and bottom widen to cover the adjusted ascent and descent, e.g. top -14 with
                // ascent -20 gives -20.
                fm.top = min(fontMetrics.top, fm.ascent)
                fm.bottom = max(fontMetrics.bottom, fm.descent)
            }

            return this.width
        } else {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    private fun getAscentHeight(): Int {
        if (!this.laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        } else {
            return this.height
        }
    }
}
