// Defines ui-graphics names: f0.L_2.d = Color(long), f0.L_2.i = Color(r, g, b, a, space), f0.L_2.a_3 =
// RectangleShape, f0.v_2 = the Color class (v_2(c) boxes c; a = convert, h/g/e/d = red/green/blue/alpha,
// f = colorSpace, c = White).
package f0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.colorspace.ColorSpace

object L_2 {
    @JvmStatic
    fun d(argb: Long): Color = Color(argb)

    @JvmField
    val a_3: Shape = RectangleShape

    @JvmStatic
    fun i(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Color = Color(red, green, blue, alpha, colorSpace)
}

/** The Color class: its constructor, members and companion's White. */
object v_2 {
    val c: Color = Color.White

    operator fun invoke(color: Color): Color = color

    fun a(color: Color, colorSpace: ColorSpace): Color = color.convert(colorSpace)

    fun h(color: Color): Float = color.red

    fun g(color: Color): Float = color.green

    fun e(color: Color): Float = color.blue

    fun d(color: Color): Float = color.alpha

    fun f(color: Color): ColorSpace = color.colorSpace
}
