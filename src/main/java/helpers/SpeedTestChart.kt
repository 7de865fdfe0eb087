// SpeedTestChart called with the caller's composer, as SpeedTestScreenContent's compiled form calls it.
package helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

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
