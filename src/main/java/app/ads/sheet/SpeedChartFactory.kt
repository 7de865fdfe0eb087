/*
 * Builds a non-interactive line chart that draws the download and upload point lists over a flat
 * baseline spanning x 0 to 6000, with axes, grid, legend and description hidden. The instance is a
 * function from Context to LineChart: each call creates a new chart, stores it in chartTarget and
 * returns it. A three-second linear animation of the chart animator's phaseX reveals the lines
 * left to right. Any throwable during setup yields a bare LineChart, which is not stored.
 */
package app.ads.sheet

import android.content.Context
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class SpeedChartFactory(
    private val downloadPoints: List<Entry>,
    private val uploadPoints: List<Entry>,
    private val chartTarget: MutableState<LineChart?>,
) : (Context) -> LineChart {
    override fun invoke(ctx: Context): LineChart {
        return try {
            val chart = LineChart(ctx)
            chart.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Two points at y 0, x 0 and 6000, so with auto-scaling on, the y range still reaches
            // zero and the data spans the full fixed x range even when the point lists are short
            // or empty.
            val lineBase = arrayListOf(Entry(0f, 0f), Entry(6000f, 0f))

            val boundingDataset = LineDataSet(lineBase, "Speed").apply {
                setDrawCircles(false)
                setColor(Color.parseColor("#141526"))
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setFillColor(Color.parseColor("#00FFFFFF"))
            }
            val downloadDataset = LineDataSet(downloadPoints, "Download Speed").apply {
                setDrawCircles(false)
                setColor(Color.parseColor("#00D681"))
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawFilled(true)
                setFillColor(Color.parseColor("#00FFFFFF"))
            }
            val uploadDataset = LineDataSet(uploadPoints, "Upload Speed").apply {
                setDrawCircles(false)
                setColor(Color.parseColor("#FB2D5E"))
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawFilled(true)
                setFillColor(Color.parseColor("#00FFFFFF"))
            }

            // Datasets are drawn in list order, so upload is painted over download, and both over
            // the baseline.
            val dataSets = arrayListOf(boundingDataset, downloadDataset, uploadDataset)

            val chartData = LineData(dataSets)
            chart.setData(chartData)

            chart.xAxis.isEnabled = false
            chart.axisLeft.isEnabled = false
            chart.axisRight.isEnabled = false
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawAxisLine(false)
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.setDrawAxisLine(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawAxisLine(false)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.setDrawBorders(false)
            chart.setAutoScaleMinMaxEnabled(true)
            // Posting defers the redraw until the view's message queue runs, after it has been
            // attached and laid out.
            chart.post {
                chart.invalidate()
            }

            val extraOffset = 10f
            chart.setExtraLeftOffset(extraOffset)
            chart.setExtraTopOffset(extraOffset)
            chart.setExtraRightOffset(extraOffset)
            chart.setExtraBottomOffset(extraOffset)

            // Animate the chart's phaseX from 0 to 1 over three seconds.
            val easing: Easing.EasingFunction = Easing.Linear
            val chartAnimator: ChartAnimator = chart.animator
            // ObjectAnimator drives ChartAnimator's phaseX setter by property name; a phase below
            // 1 draws each line only part of the way.
            val phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
            phaseAnimator.interpolator = easing
            phaseAnimator.duration = 3000
            // Changing phaseX alone does not redraw, so each frame must invalidate the chart.
            phaseAnimator.addUpdateListener { chart.postInvalidate() }
            phaseAnimator.start()

            chart.setTouchEnabled(false)
            chart.setPinchZoom(false)

            // Fix the x range to 0..6000 and keep its span in step.
            chart.xAxis.apply {
                axisMinimum = 0f
            }
            chart.xAxis.apply {
                axisMaximum = 6000f
            }

            // Makes the chart recompute its ranges after the data and axis changes above.
            chart.notifyDataSetChanged()

            // Stored only on success, so on failure chartTarget keeps its previous value.
            chartTarget.value = chart
            chart
        } catch (e: Throwable) {
            // Fallback: an empty chart.
            LineChart(ctx)
        }
    }
}
