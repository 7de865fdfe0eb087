// Defines ui-text names: J0.z_2.t = FontWeight.Normal, J0.z_2.v = FontWeight.Bold.
package J0

import androidx.compose.ui.text.font.FontWeight

object z_2 {
    @JvmField
    val t: FontWeight = FontWeight.Normal

    @JvmField
    val v: FontWeight = FontWeight.Bold
}
