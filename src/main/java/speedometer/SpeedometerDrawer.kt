package speedometer

import android.graphics.Bitmap
import android.graphics.Typeface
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
    private val valueState: M.f1_2<Float>,
) : (h0.d_2) -> Unit {
  override fun invoke(scope: h0.d_2) {
    this.run {
      val size = scope.V()
      val centerX = e0.f_2.d(size) / 2f
      val centerY = e0.f_2.b(size) / 2f
      // The dial spans 134° to 410°, a 276° sweep clockwise from lower left.
      val startAngle = 134f
      val endAngle = 410f
      val innerRadius = (e0.f_2.c(size) / 2f) * .7f

      // Only "Mbps" and "MB/s" get plain numbers; every other unit gets the K-suffixed labels.
      val labels = if (unit == "Mbps" || unit == "MB/s") {
        listOf("0", "1", "5", "10", "20", "30", "50", "75", "100")
      } else {
        listOf("0", "1K", "5K", "10K", "20K", "30K", "50K", "75K", "100K")
      }

      val lastIndex = labels.size - 1

      val centerOffset = a.a_2.d(centerX, centerY)

      // The gradient runs from the start of the dial to its end.
      val startPointX = cos(Math.toRadians(startAngle.toDouble())).toFloat() * innerRadius + e0.c_2.d(centerOffset)
      // The gradient runs between the dial's start and end points on innerRadius.
      val startPointY = sin(Math.toRadians(startAngle.toDouble())).toFloat() * innerRadius + e0.c_2.e(centerOffset)
      val labelCenterX = cos(Math.toRadians(endAngle.toDouble())).toFloat() * innerRadius + e0.c_2.d(centerOffset)
      val labelCenterY = sin(Math.toRadians(endAngle.toDouble())).toFloat() * innerRadius + e0.c_2.e(centerOffset)
      val brush =
          androidx.customview.widget.a_2.f(
              if (highlight) {
                // A third colour is added only above 90% of maxValue, e.g. above 90 when maxValue
                // is 100.
                if (value <= maxValue * .9) {
                  listOf(
                      f0.v_2(f0.L_2.d(0xFF04B7FE)),
                      f0.v_2(f0.L_2.d(0xFF1DE9B6)),
                  )
                } else {
                  listOf(
                      f0.v_2(f0.L_2.d(0xFF04B7FE)),
                      f0.v_2(f0.L_2.d(0xFF1DE9B6)),
                      f0.v_2(f0.L_2.d(0xFF51FF50)),
                  )
                }
              } else {
                if (value <= maxValue * .9) {
                  listOf(
                      f0.v_2(f0.L_2.d(0xFF7A55D4)),
                      f0.v_2(f0.L_2.d(0xFFBD4DB1)),
                  )
                } else {
                  listOf(
                      f0.v_2(f0.L_2.d(0xFF7A55D4)),
                      f0.v_2(f0.L_2.d(0xFFBD4DB1)),
                      f0.v_2(f0.L_2.d(0xFFFF458D)),
                  )
                }
              },
              a.a_2.d(startPointX, startPointY),
              a.a_2.d(labelCenterX, labelCenterY),
              8,
          )

      // The background arc uses the same 134° start and 276° sweep as the labels.
      h0.d_2.f(scope, f0.L_2.d(4280495950), 134f, 276f, 0L, 0L, h0.g_2(50f, 0, 0f, 0, 26), 880)
      // The same result is used as an absolute needle angle below, so subtracting startAngle turns
      // it into a sweep from the dial start.
      val speedometerAngle =
          needleAngle(lastIndex, labels, valueState.value) - startAngle
      scope.j0(
          brush,
          speedometerAngle,
          h0.d_2.I(scope.V(), 0L),
          h0.g_2(50f, 0, 0f, 0, 26),
      )
      android.util.Log.d(
          "TAG",
          "Speedometer: ${needleAngle(lastIndex, labels, valueState.value) - startAngle} ",
      )

      val textPaint = android.graphics.Paint().apply {
        textSize = 64f
        textAlign = android.graphics.Paint.Align.CENTER
        color = android.graphics.Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
      }
      val textPaint2 = android.graphics.Paint().apply {
        textSize = 40f
        textAlign = android.graphics.Paint.Align.CENTER
        color = android.graphics.Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
      }

      labels.forEachIndexed { index, label ->
        val labeloffset = 134f + (276f / (labels.size - 1)) * index
        val labelX =
            centerX +
                (innerRadius ) *
                    1f *
                    cos(Math.toRadians(labeloffset.toDouble())).toFloat()
        val labelY =
            centerY +
                (innerRadius ) *
                    1f *
                    sin(Math.toRadians(labeloffset.toDouble())).toFloat()

        val point = a.a_2.d(labelX, labelY)
        f0.d_2.b(scope.R().j()).apply {

          drawText(
              label,
              e0.c_2.d(point),
              e0.c_2.e(point) + 18f,
              textPaint2,
          )
        }
      }

      val angle = needleAngle(lastIndex, labels, valueState.value)

      // The needle reaches 0.7 of innerRadius.
      val radius3 = innerRadius * .7f

      val startColor = f0.L_2.d(0xFF141526)
      val endColor = f0.L_2.d(0xFFD9D9D9)
      val steps = 80

      // The needle is drawn as short segments whose colour and width change along its length.
      for (i in 0 until steps) {
        // t runs from 0 to 79/80 and never reaches 1.
        val t = i / steps.toFloat()
        val colorSpace = g0.d_2.t
        val start = f0.v_2.a(startColor, colorSpace)
        val end = f0.v_2.a(endColor, colorSpace)
        // t already lies within 0 to 1, so this clamp never changes it.
        val fraction = t.coerceIn(0f, 1f)
        val interpolatedColor = f0.v_2.a(
            f0.L_2.i(
                lerp(f0.v_2.h(start), f0.v_2.h(end), fraction),
                lerp(f0.v_2.g(start), f0.v_2.g(end), fraction),
                lerp(f0.v_2.e(start), f0.v_2.e(end), fraction),
                lerp(f0.v_2.d(start), f0.v_2.d(end), fraction),
                colorSpace,
            ),
            f0.v_2.f(endColor),
        )
        val interpolatedWidth = lerp(32f, 16f, t)
        // Adding one step means the last segment ends exactly at radius3.
        val next = 1f / steps + t

        scope.x(
            interpolatedColor,
            a.a_2.d(cos(Math.toRadians(angle.toDouble())).toFloat() * radius3 * t + e0.c_2.d(centerOffset),
                sin(Math.toRadians(angle.toDouble())).toFloat() * radius3 * t + e0.c_2.e(centerOffset)),
            a.a_2.d(
                cos(Math.toRadians(angle.toDouble())).toFloat() * radius3 * next + e0.c_2.d(centerOffset), sin(Math.toRadians(angle.toDouble())).toFloat() * radius3 * next + e0.c_2.e(centerOffset)
            ),
            interpolatedWidth
        )
      }
      this.let {
        // Locale.ENGLISH keeps a '.' decimal separator on every device, e.g. "12.50".
        val newValue3 = String.format(Locale.ENGLISH, "%.2f", this.valueState.value)
        val newUnit = this.unit
        // The value baseline sits 1.25 × innerRadius below the centre.
        val adjustedCenterY5 = innerRadius / .8f + e0.c_2.e(centerOffset)
        textPaint.measureText(newValue3)
        val textWidth = this.unit.let { textPaint.measureText(it) }
        val totalWidth = textWidth + this.spacing + 10.0f
        // The unit width plus spacing and padding is centred on centerX.
        val startX = centerX - (totalWidth / 2f)
        val adjustedX = startX - 10f
        val image = this.bitmap
        f0.d_2.b(scope.R().j()).let {
          it.drawText(newValue3, centerX, adjustedCenterY5, textPaint)
          val newX = adjustedX
          // The bitmap is drawn 20 px below the value baseline.
          val newY = 20f + adjustedCenterY5
          scope.o(f0.g_2(image), a.a_2.d(newX, newY), h0.f_2.b)
          f0.d_2.b(scope.R().j()).drawText(newUnit, startX + this.spacing + 60.0f, adjustedCenterY5 + this.labelOffset + 10.0f, textPaint2)
        }

      }
    }
  }
}
