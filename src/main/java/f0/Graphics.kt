// Defines ui-graphics names: f0.L_2.d = Color(long), f0.L_2.a_3 = RectangleShape, f0.v_2.c = Color.White.
package f0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object L_2 {
    @JvmStatic
    fun d(argb: Long): Color = Color(argb)

    @JvmField
    val a_3: Shape = RectangleShape
}

/** The Color class; here only its companion's White. */
object v_2 {
    val c: Color = Color.White
}
