// Defines foundation-layout names: c_2 = SizeKt (fillMaxWidth, height, heightIn, width, wrapContent*), b_2 = PaddingKt (padding).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** FillWholeMaxSize, i.e. Modifier.fillMaxSize(). */
    @JvmField
    val c: FillElement = FillElement.size(1f)

    /** FillWholeMaxWidth, i.e. Modifier.fillMaxWidth(). */
    @JvmField
    val a: FillElement = FillElement.width(1f)

    @JvmStatic
    fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun e(modifier: Modifier, minHeight: Float): Modifier = modifier.heightIn(min = minHeight.dp)

    @JvmStatic
    fun i(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun k(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    @JvmStatic
    fun m(modifier: Modifier): Modifier = modifier.wrapContentSize()
}

object b_2 {
    @JvmStatic
    fun b(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    @JvmStatic
    fun c(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(start, top, end, bottom) with its default mask: bit 0 start … bit 3 bottom. */
    @JvmStatic
    fun f(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier.padding(
        start = if (defaults and 1 != 0) 0f.dp else start.dp,
        top = if (defaults and 2 != 0) 0f.dp else top.dp,
        end = if (defaults and 4 != 0) 0f.dp else end.dp,
        bottom = if (defaults and 8 != 0) 0f.dp else bottom.dp,
    )

    /** padding(horizontal, vertical) with its default mask: bit 0 horizontal, bit 1 vertical. */
    @JvmStatic
    fun e(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = modifier.padding(
        horizontal = if (defaults and 1 != 0) 0f.dp else horizontal.dp,
        vertical = if (defaults and 2 != 0) 0f.dp else vertical.dp,
    )
}
