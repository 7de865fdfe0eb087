// Defines ui-graphics name androidx.customview.widget.a_2.f = Brush.linearGradient(colors, start, end) (R8 holder, not customview).
package androidx.customview.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object a_2 {
    @JvmStatic
    fun f(colors: List<Color>, start: Offset, end: Offset, mask: Int): Brush = Brush.linearGradient(colors, start, end)
}
