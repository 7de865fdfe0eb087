// Defines ui-geometry names of SpeedometerDrawer: f_2 = Size (d width, b height, c minDimension), c_2 = Offset (d x, e y).
package e0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

object f_2 {
    @JvmStatic
    fun d(size: Size): Float = size.width

    @JvmStatic
    fun b(size: Size): Float = size.height

    @JvmStatic
    fun c(size: Size): Float = size.minDimension
}

object c_2 {
    @JvmStatic
    fun d(offset: Offset): Float = offset.x

    @JvmStatic
    fun e(offset: Offset): Float = offset.y
}
