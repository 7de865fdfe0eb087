// Modifier.padding for Java callers: its Dp-taking overloads have a '-' in their JVM names. Sizes
// are in dp.
package compose.bridge

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Paddings {
    /** padding(start, top, end, bottom) with its default mask: bit 0 start … bit 3 bottom. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier.padding(
        start = if (defaults and 1 != 0) 0f.dp else start.dp,
        top = if (defaults and 2 != 0) 0f.dp else top.dp,
        end = if (defaults and 4 != 0) 0f.dp else end.dp,
        bottom = if (defaults and 8 != 0) 0f.dp else bottom.dp,
    )

    /** padding(horizontal, vertical) with its default mask: bit 0 horizontal, bit 1 vertical. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = modifier.padding(
        horizontal = if (defaults and 1 != 0) 0f.dp else horizontal.dp,
        vertical = if (defaults and 2 != 0) 0f.dp else vertical.dp,
    )
}
