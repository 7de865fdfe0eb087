package speedometer

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * The speed gauge: [SpeedometerDrawer] on a Canvas, its needle animated towards [value].
 * [highlight] picks the download colours, [unit] the labels; laid out in [composer].
 */
@Suppress("UNCHECKED_CAST")
fun speedometerGauge(modifier: Modifier, highlight: Boolean, value: Float, unit: String, bitmap: Bitmap, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { Gauge(modifier, highlight, value, unit, bitmap) }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * The needle angle of [value] on the dial: 134° at the first label, 410° at the last, and
 * linear between neighbouring labels ("K" labels count thousands), each 276°/[lastIndex] apart.
 */
fun needleAngle(lastIndex: Int, labels: List<String>, value: Float): Float {
    val marks = labels.map { if (it.endsWith("K")) it.dropLast(1).toFloat() * 1000f else it.toFloat() }
    val step = 276f / lastIndex
    if (value <= marks[0]) return 134f
    for (i in 1..lastIndex) {
        if (value <= marks[i]) return 134f + step * (i - 1 + (value - marks[i - 1]) / (marks[i] - marks[i - 1]))
    }
    return 410f
}

/** The drawable [id] drawn into a 48×48 Bitmap. */
fun drawableBitmap(context: Context, id: Int): Bitmap = ContextCompat.getDrawable(context, id)!!.toBitmap(48, 48)

@Composable
private fun Gauge(modifier: Modifier, highlight: Boolean, value: Float, unit: String, bitmap: Bitmap) {
    val maxValue = if (unit == "Mbps" || unit == "MB/s") 100f else 100_000f
    val valueState = animateFloatAsState(value, label = "gauge")
    val drawer = SpeedometerDrawer(unit, 40f, bitmap, 20f, highlight, value, maxValue, valueState)
    Canvas(modifier.size(300.dp)) { drawer(this) }
}
