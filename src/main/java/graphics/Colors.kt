// Defines ui-graphics name graphics.Colors.rectangleShape = RectangleShape.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object Colors {
    @JvmField
    val rectangleShape: Shape = RectangleShape
}
