package com.dalvetix.wifi.internet.speed.meter.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.sheet.SpeedChartFactory
import app.speedtest.ui.SpeedTestLambda
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry

/**
 * The speed graph: download (green) and upload (red) samples as lines on an MPAndroidChart
 * LineChart whose x axis spans 0..6000. The samples of each list are spread evenly over that span;
 * SpeedTestLambda kind 3 puts new lists into the chart on every recomposition.
 */
@Composable
fun SpeedTestChart(modifier: Modifier = Modifier, download: List<Number>, upload: List<Number>) {
    val chart = remember { mutableStateOf<LineChart?>(null) }
    val downloadPoints = toEntries(download)
    val uploadPoints = toEntries(upload)
    AndroidView(
        factory = SpeedChartFactory(downloadPoints, uploadPoints, chart),
        modifier = modifier.fillMaxWidth().height(150.dp),
        update = { view -> SpeedTestLambda(3, downloadPoints, uploadPoints).invoke(view) }
    )
}

private fun toEntries(values: List<Number>): List<Entry> {
    val step = 6000f / maxOf(values.size - 1, 1)
    return values.mapIndexed { index, value -> Entry(index * step, value.toFloat()) }
}
