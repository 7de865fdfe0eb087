// Defines the compiled-form helpers of SpeedTestScreenContent: UiHelpers.textSize(n) = n.sp (as the packed
// TextUnit the compiled call passes), UiHelpers.faded = Modifier.alpha, and SpeedTestChart called with the
// caller's composer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.sp

object UiHelpers {
    /** n.sp as the Long a compiled call carries a TextUnit in. */
    @JvmStatic
    fun textSize(size: Int): Long = size.sp.packedValue

    @JvmStatic
    fun faded(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}

/** The live chart (com.dalvetix.wifi.internet.speed.meter.ui.SpeedTestChart) laid out in [composer]. */
@Suppress("UNCHECKED_CAST")
fun SpeedTestChart(
    modifier: Modifier,
    download: List<Float>,
    upload: List<Float>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val content: @Composable () -> Unit = {
        com.dalvetix.wifi.internet.speed.meter.ui.SpeedTestChart(modifier, download, upload)
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
