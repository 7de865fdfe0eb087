// Defines the R8-merged holder a.a_2: m = Modifier.clip(shape), d(x, y) = Offset(x, y).
package a

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun m(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun d(x: Float, y: Float): Offset = Offset(x, y)
}
