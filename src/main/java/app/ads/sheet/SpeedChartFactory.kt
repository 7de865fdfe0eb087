package app.ads.sheet

import android.content.Context
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.ViewGroup

class SpeedChartFactory(
    private val downloadPoints: List<n3.c_2>,
    private val uploadPoints: List<n3.c_2>,
    private val chartTarget: M.g0_2<l3.d_2?>,
) : (Context) -> l3.d_2 {
    override fun invoke(ctx: Context): l3.d_2 {
        // Any failure returns a blank chart and leaves chartTarget unset.
        return try {
            val chart = l3.d_2(ctx)
            chart.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // These two points span x 0 to 6000, the same range the axis is fixed to below.
            val lineBase = arrayListOf(n3.c_2(0f, 0f), n3.c_2(6000f, 0f))

            val boundingDataset = n3.e_2(lineBase, "Speed").apply {
                E = false
                e(Color.parseColor("#141526"))
                y = 3
                g(Color.parseColor("#00FFFFFF"))
            }
            val downloadDataset = n3.e_2(downloadPoints, "Download Speed").apply {
                E = false
                e(Color.parseColor("#00D681"))
                y = 3
                f()
                g(Color.parseColor("#00FFFFFF"))
            }
            val uploadDataset = n3.e_2(uploadPoints, "Upload Speed").apply {
                E = false
                e(Color.parseColor("#FB2D5E"))
                y = 3
                f()
                g(Color.parseColor("#00FFFFFF"))
            }

            val dataSets = arrayListOf(boundingDataset, downloadDataset, uploadDataset)

            // Min/max pairs start at the extremes before a() recomputes them.
            val chartData: n3.b_2 = n3.d_2()
            chartData.a = -Float.MAX_VALUE
            chartData.b = Float.MAX_VALUE
            chartData.c = -Float.MAX_VALUE
            chartData.d = Float.MAX_VALUE
            chartData.e = -Float.MAX_VALUE
            chartData.f = Float.MAX_VALUE
            chartData.g = -Float.MAX_VALUE
            chartData.h = Float.MAX_VALUE
            // The bounding dataset comes first in the list, ahead of download and upload.
            chartData.i = dataSets
            chartData.a()
            chart.setData(chartData)

            chart.xAxis.a = false
            chart.axisLeft.a = false
            chart.axisRight.a = false
            chart.xAxis.o = false
            chart.xAxis.p = false
            chart.axisLeft.o = false
            chart.axisLeft.p = false
            chart.axisRight.o = false
            chart.axisRight.p = false
            chart.description.a = false
            chart.legend.a = false
            chart.setDrawBorders(false)
            chart.v0 = true
            // Posting defers the redraw until the view's message queue runs it, after invoke
            // returns.
            chart.post {
                chart.invalidate()
            }

            val p = 10f
            chart.setExtraLeftOffset(p)
            chart.setExtraTopOffset(p)
            chart.setExtraRightOffset(p)
            chart.setExtraBottomOffset(p)

            // Animate the chart's phaseX from 0 to 1 over three seconds.
            val easing: k3.b_2 = k3.c_2.a
            val chartAnimator: k3.a_2 = chart.H
            // "phaseX" is looked up by reflection, so it must match a setter on the animator
            // object.
            val phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
            phaseAnimator.interpolator = easing
            phaseAnimator.duration = 3000
            phaseAnimator.addUpdateListener(chartAnimator.a)
            phaseAnimator.start()

            chart.setTouchEnabled(false)
            chart.setPinchZoom(false)

            // Fix the x range to 0..6000 and keep its span in step.
            chart.xAxis.apply {
                t = true
                w = 0f
                // x is recomputed after each bound change so it equals |v - w|; here it still uses
                // the old v.
                x = Math.abs(v - 0f)
            }
            chart.xAxis.apply {
                u = true
                v = 6000f
                // With w = 0 and v = 6000, x ends as 6000.
                x = Math.abs(6000f - w)
            }

            chart.h()

            // Only a fully built chart reaches chartTarget.
            chartTarget.setValue(chart)
            chart
        } catch (e: Throwable) {
            // Fallback: an empty chart.
            l3.d_2(ctx)
        }
    }
}
