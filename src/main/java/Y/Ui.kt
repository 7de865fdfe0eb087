// Defines compose-ui names: Y.i_2.a = Modifier, Y.a_2.* = Alignment values (Y.m_2.d, materializeModifier, is Java beside this file).
package Y

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object i_2 {
    @JvmField
    val a: Modifier = Modifier
}

object a_2 {
    @JvmField
    val a: Alignment = Alignment.TopStart

    @JvmField
    val f: Alignment = Alignment.CenterEnd

    @JvmField
    val j: Alignment.Vertical = Alignment.Top

    @JvmField
    val k: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val m: Alignment.Horizontal = Alignment.Start
}
