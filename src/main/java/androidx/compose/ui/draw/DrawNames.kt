// Defines compose-ui name: androidx.compose.ui.draw.a_2.b = Modifier.drawWithContent(block).
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.drawWithContent(block as ContentDrawScope.() -> Unit)
}
