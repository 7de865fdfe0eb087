// Defines ui-graphics colorspace name g0.d_2.t = ColorSpaces.Oklab.
package g0

import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

object d_2 {
    @JvmField
    val t: ColorSpace = ColorSpaces.Oklab
}
