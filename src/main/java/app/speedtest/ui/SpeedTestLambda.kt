/*
 * Packs several unrelated callbacks into one function object, all untyped and cast per branch, so
 * a mismatch throws ClassCastException. kind picks the behaviour, first and second hold the
 * captured values, and arg is the call's argument. Kind 0 applies a chosen server, 1 and 2 build
 * EffectDisposer objects (2 also registers a lifecycle observer), 3 fills a LineChart with
 * download and upload points, and 4 applies a remote-config version. Kind 5 and every other value
 * forward to AdsViewModel. Branches with only side effects return Unit; the others return the
 * built disposer or the AdsViewModel call's result.
 */
package app.speedtest.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import cafe.adriel.voyager.navigator.Navigator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.effect.EffectDisposer
import app.speedtest.DataMonitoringViewModel
import app.speedtest.ServerViewModel
import com.appsqueeze.speedtest.models.STServer
import com.google.android.gms.ads.nativead.NativeAd
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SpeedTestLambda(

    val kind: Int,

    val first: Any?,

    val second: Any?,

) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {

        0 -> {

            // Publishes the chosen server to the status flow before popping the captured
            // navigator.
            val server = arg as STServer

            (first as ServerViewModel).statusFlow.value = server

            (second as Navigator).pop()

            Unit

        }

        // Ignores arg and returns a disposer built from the view model and context.
        1 -> EffectDisposer(2, first as DataMonitoringViewModel, second as Context)

        2 -> {

            val owner = first as LifecycleOwner

            val observer = LifecycleFlagObserver(second as MutableState<kotlin.Boolean>, 0)

            // The observer, bound to the Boolean state, is added to the owner's lifecycle before
            // the disposer holding both is returned.
            owner.lifecycle.addObserver(observer)

            EffectDisposer(3, owner, observer)

        }

        3 -> {

            val download = first as List<Entry>

            val upload = second as List<Entry>

            val chart = arg as LineChart

            try {

                // Only points with x in 0..6000 and a finite, non-negative y are kept, matching
                // the 0..6000 axis range set below.
                val safeDownload = download.filter {

                    it.x in 0f..6000f && it.y >= 0f && !it.y.isNaN() && !it.y.isInfinite()

                }.let {

                    // Fewer than two valid points, for example just one, is replaced by a flat
                    // line from (0,0) to (1,0), so the data set always has at least two entries.
                    if (it.size < 2) {

                        listOf(

                            *arrayOf(

                                Entry(0f, 0f),

                                Entry(1f, 0f),

                            )

                        )

                    } else {

                        it

                    }

                }

                // Upload points are filtered and padded by the same rules as download.
                val safeUpload = upload.filter {

                    it.x in 0f..6000f && it.y >= 0f && !it.y.isNaN() && !it.y.isInfinite()

                }.let {

                    if (it.size < 2) {

                        listOf(

                            *arrayOf(

                                Entry(0f, 0f),

                                Entry(1f, 0f),

                            )

                        )

                    } else {

                        it

                    }

                }

                // A flat line across the full 0..6000 axis at y = 0. It is added as the first data
                // set, so both axis ends always have data.
                val zeroLine = listOf(

                    *arrayOf(

                        Entry(0f, 0f),

                        Entry(6000f, 0f),

                    )

                )

                val zeroLineDataSet = LineDataSet(zeroLine, "Speed").apply {

                    setDrawCircles(false)

                    setColor(Color.parseColor("#141526"))

                    mode = LineDataSet.Mode.CUBIC_BEZIER

                    // The leading 00 alpha makes the fill colour fully transparent.
                    setFillColor(Color.parseColor("#00FFFFFF"))

                }

                val downloadDataSet = LineDataSet(safeDownload, "Download Speed").apply {

                    setDrawCircles(false)

                    setColor(Color.parseColor("#00D681"))

                    mode = LineDataSet.Mode.CUBIC_BEZIER

                    setDrawFilled(true)

                    setFillColor(Color.parseColor("#00FFFFFF"))

                }

                val uploadDataSet = LineDataSet(safeUpload, "Upload Speed").apply {

                    setDrawCircles(false)

                    setColor(Color.parseColor("#FB2D5E"))

                    mode = LineDataSet.Mode.CUBIC_BEZIER

                    setDrawFilled(true)

                    setFillColor(Color.parseColor("#00FFFFFF"))

                }

                chart.data = LineData(

                    zeroLineDataSet,

                    downloadDataSet,

                    uploadDataSet

                )

                // Recomputes min and max over the new data sets before the viewport is reset.
                chart.getData().notifyDataChanged()

                // Resets zoom and pan so the whole range is shown.
                chart.fitScreen()

                chart.getXAxis().apply {

                    axisMinimum = 0f

                }

                // The second block fixes the upper end, so the axis spans 0..6000.
                chart.getXAxis().apply {

                    axisMaximum = 6000f

                }

                // Runs after both axis limits are set, so the chart recalculates its layout with
                // the 0..6000 range.
                chart.notifyDataSetChanged()

                chart.invalidate()

            } catch (e: Throwable) {

                // Any failure while building or applying the data is logged and swallowed, and the
                // branch still returns Unit.
                e.printStackTrace()

                Log.e("SpeedTestChart", "Error invalidating chart: ${e.message}")

            }

            Unit

        }

        4 -> {

            val remoteConfig = first as FirebaseRemoteConfig

            val app = second as BaseApp

            val enabled = arg as Boolean

            // Reads the Long for appVersionKey from the activated config; 0 when it is absent.
            if (enabled) {

                val key = app.appVersionKey

                val latestVersion = remoteConfig.getLong(key)

                // Only positive values are stored, so an absent key (0) leaves appVersion
                // unchanged; 1500 is stored as 1500.
                if (latestVersion.toInt() > 0) {

                    app.appVersion.value = latestVersion.toInt()

                }

            }

            Unit

        }

        // Passes the activity, callback and loaded ad to AdsViewModel.showFullScreenOnLoad and
        // returns its result.
        5 -> AdsViewModel.showFullScreenOnLoad(first as Activity, second as () -> kotlin.Unit, arg as NativeAd)

        else -> AdsViewModel.onInterstitialFailed(first as AdsViewModel, second as () -> kotlin.Unit, arg as String)

    }

}
