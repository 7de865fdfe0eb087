/*
 * Paints a circular gauge onto a Compose DrawScope, in order: a background arc track, a gradient
 * progress arc, nine scale labels, a tapered needle, then the value text with a bitmap and the
 * unit beneath. All geometry derives from the canvas size: the centre, and a radius of 70% of half
 * the shorter side. Both the progress sweep and the needle direction come from needleAngle applied
 * to valueState.value and the label list. The gradient stops instead depend on the fixed value and
 * maxValue arguments. Text goes through the native Android canvas with Paint objects built on each
 * call.
 */
package speedometer

import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.util.lerp

import java.util.Locale

import kotlin.math.cos
import kotlin.math.sin

class SpeedometerDrawer(
    private val unit: String,
    private val spacing: Float,
    private val bitmap: Bitmap,
    private val labelOffset: Float,
    private val highlight: Boolean,
    private val value: Float,
    private val maxValue: Float,
    private val valueState: State<Float>,
) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    this.run {
      val size = scope.size
      val centerX = size.width / 2f
      val centerY = size.height / 2f
      // Angles are degrees clockwise from the positive x-axis; 410 minus 134 gives the 276-degree
      // sweep used for the track and labels, leaving an 84-degree gap at the bottom.
      val startAngle = 134f
      val endAngle = 410f
      // For a 400×300 canvas, minDimension is 300, so innerRadius is 150 × 0.7 = 105.
      val innerRadius = (size.minDimension / 2f) * .7f

      // Only these two unit strings get plain numbers; any other unit gets the K-suffixed list,
      // and both lists hold nine entries.
      val labels = if (unit == "Mbps" || unit == "MB/s") {
        listOf("0", "1", "5", "10", "20", "30", "50", "75", "100")
      } else {
        listOf("0", "1K", "5K", "10K", "20K", "30K", "50K", "75K", "100K")
      }

      val lastIndex = labels.size - 1

      val centerOffset = Offset(centerX, centerY)

      // The gradient runs from the start of the dial to its end.
      val startPointX = cos(Math.toRadians(startAngle.toDouble())).toFloat() * innerRadius + centerOffset.x
      val startPointY = sin(Math.toRadians(startAngle.toDouble())).toFloat() * innerRadius + centerOffset.y
      val endPointX = cos(Math.toRadians(endAngle.toDouble())).toFloat() * innerRadius + centerOffset.x
      val endPointY = sin(Math.toRadians(endAngle.toDouble())).toFloat() * innerRadius + centerOffset.y
      val brush =
          Brush.linearGradient(
              if (highlight) {
                // The third stop is added only when value exceeds 90% of maxValue, e.g. value 95
                // with maxValue 100; this reads the constructor's value, not valueState.
                if (value <= maxValue * .9) {
                  listOf(
                      Color(0xFF04B7FE),
                      Color(0xFF1DE9B6),
                  )
                } else {
                  listOf(
                      Color(0xFF04B7FE),
                      Color(0xFF1DE9B6),
                      Color(0xFF51FF50),
                  )
                }
              } else {
                if (value <= maxValue * .9) {
                  listOf(
                      Color(0xFF7A55D4),
                      Color(0xFFBD4DB1),
                  )
                } else {
                  listOf(
                      Color(0xFF7A55D4),
                      Color(0xFFBD4DB1),
                      Color(0xFFFF458D),
                  )
                }
              },
              Offset(startPointX, startPointY),
              Offset(endPointX, endPointY),
          )

      scope.drawArc(Color(4280495950), 134f, 276f, false, style = Stroke(width = 50f))
      // With the same inputs, the progress arc ends at the angle the needle is later drawn at.
      val progressSweep =
          needleAngle(lastIndex, labels, valueState.value) - startAngle
      scope.drawArc(
          brush,
          startAngle,
          progressSweep,
          false,
          style = Stroke(width = 50f),
      )
      android.util.Log.d(
          "TAG",
          "Speedometer: ${needleAngle(lastIndex, labels, valueState.value) - startAngle} ",
      )

      val valuePaint = android.graphics.Paint().apply {
        textSize = 64f
        textAlign = android.graphics.Paint.Align.CENTER
        color = android.graphics.Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
      }
      val labelPaint = android.graphics.Paint().apply {
        textSize = 40f
        textAlign = android.graphics.Paint.Align.CENTER
        color = android.graphics.Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
      }

      // With nine labels the step is 276 / 8 = 34.5 degrees, so index 0 sits at 134 and index 8 at
      // 410, each placed on innerRadius itself.
      labels.forEachIndexed { index, label ->
        val labelAngle = 134f + (276f / (labels.size - 1)) * index
        val labelX =
            centerX +
                (innerRadius ) *
                    1f *
                    cos(Math.toRadians(labelAngle.toDouble())).toFloat()
        val labelY =
            centerY +
                (innerRadius ) *
                    1f *
                    sin(Math.toRadians(labelAngle.toDouble())).toFloat()

        val point = Offset(labelX, labelY)
        scope.drawContext.canvas.nativeCanvas.apply {

          // Align.CENTER centres each label horizontally on its dial point, and the baseline is
          // pushed 18px below it.
          drawText(
              label,
              point.x,
              point.y + 18f,
              labelPaint,
          )
        }
      }

      val angle = needleAngle(lastIndex, labels, valueState.value)

      // With innerRadius 105 the needle is 73.5px long.
      val needleLength = innerRadius * .7f

      val startColor = Color(0xFF141526)
      val endColor = Color(0xFFD9D9D9)
      val steps = 80

      // The needle is drawn as short segments whose colour and width change along its length.
      for (i in 0 until steps) {
        // t runs from 0 to 79/80 and never reaches 1; at i = 40, t is 0.5 and the segment width is
        // 24px.
        val t = i / steps.toFloat()
        // Colours are blended in Oklab and converted back to endColor's colour space before
        // drawing.
        val colorSpace = ColorSpaces.Oklab
        val start = startColor.convert(colorSpace)
        val end = endColor.convert(colorSpace)
        val fraction = t.coerceIn(0f, 1f)
        val interpolatedColor = Color(
            lerp(start.red, end.red, fraction),
            lerp(start.green, end.green, fraction),
            lerp(start.blue, end.blue, fraction),
            lerp(start.alpha, end.alpha, fraction),
            colorSpace,
        ).convert(endColor.colorSpace)
        val interpolatedWidth = lerp(32f, 16f, t)
        // Adding one step means the last segment ends exactly at needleLength.
        val next = 1f / steps + t

        scope.drawLine(
            interpolatedColor,
            Offset(cos(Math.toRadians(angle.toDouble())).toFloat() * needleLength * t + centerOffset.x,
                sin(Math.toRadians(angle.toDouble())).toFloat() * needleLength * t + centerOffset.y),
            Offset(
                cos(Math.toRadians(angle.toDouble())).toFloat() * needleLength * next + centerOffset.x, sin(Math.toRadians(angle.toDouble())).toFloat() * needleLength * next + centerOffset.y
            ),
            interpolatedWidth
        )
      }
      this.let {
        // Locale.ENGLISH keeps a dot as decimal separator, so 7.5 prints as 7.50 on any device.
        val valueText = String.format(Locale.ENGLISH, "%.2f", valueState.value)
        // Dividing by 0.8 puts the value baseline 1.25 × innerRadius below the centre.
        val valueBaselineY = innerRadius / .8f + centerOffset.y
        // The unit is measured with the 64px valuePaint, although it is drawn with the 40px
        // labelPaint.
        val textWidth = unit.let { valuePaint.measureText(it) }
        val totalWidth = textWidth + spacing + 10.0f
        val startX = centerX - (totalWidth / 2f)
        val adjustedX = startX - 10f
        scope.drawContext.canvas.nativeCanvas.let {
          it.drawText(valueText, centerX, valueBaselineY, valuePaint)
          val imageY = 20f + valueBaselineY
          // The bitmap's top-left corner sits 10px left of startX and 20px below the value
          // baseline.
          scope.drawImage(bitmap.asImageBitmap(), Offset(adjustedX, imageY), style = Fill)
          // The unit text is centred spacing + 60 pixels right of startX and shifted down by
          // labelOffset + 10.
          scope.drawContext.canvas.nativeCanvas.drawText(unit, startX + spacing + 60.0f, valueBaselineY + labelOffset + 10.0f, labelPaint)
        }

      }
    }
  }
}
