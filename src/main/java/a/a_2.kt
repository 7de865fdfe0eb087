// Defines compose-ui name: a.a_2.m = Modifier.clip(shape) (R8 merged holder; its other members, e.g. d = Offset, are not defined here yet).
package a

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun m(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
