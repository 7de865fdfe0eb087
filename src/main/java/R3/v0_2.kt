// Defines ui-unit / ui-text names: R3.v0_2.u(n) = n.sp (packed TextUnit), R3.v0_2.c(font) = FontFamily(font).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R3

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object v0_2 {
    /** n.sp as its packed Long, the form the decompiled calls pass TextUnits in. */
    @JvmStatic
    fun u(value: Int): Long = value.sp.packedValue

    @JvmStatic
    fun c(font: Font): FontFamily = FontFamily(font)
}
