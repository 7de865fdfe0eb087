/*
 * A leading margin span that adds no indent, and on the last line, when that line is ellipsized,
 * shifts the canvas right by the ellipsis offset plus the ellipsis width.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import text.core.SpanDefaults
import text.core.SpanTarget
import text.layout.ellipsisOffset
import text.layout.ellipsisWidth

class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null || paint == null) {
            return
        }

        val line = layout.getLineForOffset(start)
        // Lines before the last one return here, so only the last line is ever checked for an
        // ellipsis.
        if (line != layout.lineCount - 1) {
            return // only last line can be ellipsized
        }

        val target: SpanTarget = SpanDefaults.target
        if (layout.getEllipsisCount(line) <= 0) {
            return
        }

        // Example: offset 120 and width 15 translate by 135; a sum of 0 leaves the canvas
        // untouched.
        val left = ellipsisOffset(layout, line, paint) + ellipsisWidth(layout, line, paint)
        if (left != 0f) {
            // Throws if the canvas is null while layout and paint are not.
            canvas!!.translate(left, 0f)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int = 0
}
