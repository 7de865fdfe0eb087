package app.speedtest.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.effect.EffectDisposer
import app.speedtest.DataMonitoringViewModel
import app.speedtest.ServerViewModel
import com.appsqueeze.speedtest.models.STServer
import com.google.android.gms.ads.nativead.NativeAd
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import org.json.JSONException

/**
 * Dispatches on kind; first and second are captured arguments whose expected types depend on kind,
 * and a kind/argument mismatch fails at the cast with ClassCastException.
 */
class SpeedTestLambda(

    val kind: Int,

    val first: Any?,

    val second: Any?,

) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {

            // Publishes the chosen server to the status flow before calling d() on the captured
            // callback.
            val server = p1 as STServer

            (first as ServerViewModel).statusFlow.value = server

            (second as E2.c_2).d()

            Unit

        }

        1 -> EffectDisposer(2, first as DataMonitoringViewModel, second as Context)

        2 -> {

            val ctx = first as LifecycleOwner

            // The returned disposer receives both the owner and the observer that was just added.
            val observer = LifecycleFlagObserver(second as MutableState<kotlin.Boolean>, 0)

            ctx.lifecycle.addObserver(observer)

            EffectDisposer(3, ctx, observer)

        }

        3 -> {

            val download = first as List<n3.c_2>

            val upload = second as List<n3.c_2>

            val chart = p1 as l3.d_2

            try {

                // Only points with r in 0..6000 and a finite, non-negative p are kept, matching
                // the 0..6000 axis range set below.
                val safeDownload = download.filter {

                    it.r in 0f..6000f && it.p >= 0f && !it.p.isNaN() && !it.p.isInfinite()

                }.let {

                    // Fewer than two valid points, including an empty list, become a flat
                    // two-point line at zero, so each series always has at least two entries.
                    if (it.size < 2) {

                        T4.c_2.c0(

                            arrayOf(

                                n3.c_2(0f, 0f),

                                n3.c_2(1f, 0f),

                            )

                        )

                    } else {

                        it

                    }

                }

                val safeUpload = upload.filter {

                    it.r in 0f..6000f && it.p >= 0f && !it.p.isNaN() && !it.p.isInfinite()

                }.let {

                    if (it.size < 2) {

                        T4.c_2.c0(

                            arrayOf(

                                n3.c_2(0f, 0f),

                                n3.c_2(1f, 0f),

                            )

                        )

                    } else {

                        it

                    }

                }

                // Flat line across the whole 0..6000 range, added first so it is drawn beneath
                // both series.
                val zeroLine = T4.c_2.c0(

                    arrayOf(

                        n3.c_2(0f, 0f),

                        n3.c_2(6000f, 0f),

                    )

                )

                val zeroLineDataSet = n3.e_2(zeroLine, "Speed").apply {

                    E = false

                    e(Color.parseColor("#141526"))

                    y = 3

                    g(Color.parseColor("#00FFFFFF"))

                }

                val downloadDataSet = n3.e_2(safeDownload, "Download Speed").apply {

                    E = false

                    e(Color.parseColor("#00D681"))

                    y = 3

                    f()

                    g(Color.parseColor("#00FFFFFF"))

                }

                val uploadDataSet = n3.e_2(safeUpload, "Upload Speed").apply {

                    E = false

                    e(Color.parseColor("#FB2D5E"))

                    y = 3

                    f()

                    g(Color.parseColor("#00FFFFFF"))

                }

                chart.data = n3.d_2(

                    zeroLineDataSet,

                    downloadDataSet,

                    uploadDataSet

                )

                // Runs only after the chart's data has been replaced, so it works on the three new
                // sets.
                chart.getData().a()

                chart.d()

                chart.getXAxis().apply {

                    t = true

                    w = 0f

                    x = Math.abs(v - w)

                }

                // Each block recomputes x from v and w; after both blocks, x = |6000 - 0| = 6000.
                chart.getXAxis().apply {

                    u = true

                    v = 6000f

                    x = Math.abs(v - w)

                }

                chart.h()

                chart.invalidate()

            } catch (e: Throwable) {

                e.printStackTrace()

                Log.e("SpeedTestChart", "Error invalidating chart: ${e.message}")

            }

            Unit

        }

        4 -> {

            val viewModel = first as p4.b_2

            val app = second as BaseApp

            val enabled = p1 as Boolean

            // Reads a Long for remoteConfigKey from c.c() first, then from d.c(), and falls back
            // to 0 when neither has it.
            if (enabled) {

                val key = app.remoteConfigKey

                val firebaseRemoteConfig = viewModel.f

                val c = firebaseRemoteConfig.c.c()

                val boolean = c?.let {

                    try {

                        // A missing or non-numeric key throws JSONException, which is treated as
                        // absent.
                        it.b.getLong(key)

                    } catch (e: JSONException) {

                        null

                    }

                }

                val try_call_timeout_ms = if (boolean != null) {

                    val c2 = firebaseRemoteConfig.c.c()

                    // Only when the value came from the first source is each entry of a handed to
                    // executor b, iterated under a's lock.
                    if (c2 != null) {

                        synchronized(firebaseRemoteConfig.a) {

                            for (firebaseRemoteConfigInterceptor in firebaseRemoteConfig.a) {

                                firebaseRemoteConfig.b.execute(A1.m_2(firebaseRemoteConfigInterceptor, key, c2, 2))

                            }

                        }

                    }

                    boolean

                } else {

                    val c3 = firebaseRemoteConfig.d.c()

                    val boolean2 = c3?.let {

                        try {

                            it.b.getLong(key)

                        } catch (e: JSONException) {

                            null

                        }

                    }

                    if (boolean2 != null) {

                        boolean2

                    } else {

                        Log.w("FirebaseRemoteConfig", "No value of type 'Long' exists for parameter key '$key'.")

                        0L

                    }

                }

                // Only positive values are stored, so an absent key (0) leaves remoteConfigValue
                // unchanged; 1500 is stored as 1500.
                if (try_call_timeout_ms.toInt() > 0) {

                    app.remoteConfigValue.value = try_call_timeout_ms.toInt()

                }

            }

            Unit

        }

        5 -> AdsViewModel.showFullScreenOnLoad(first as Activity, second as kotlin.jvm.functions.Function0<kotlin.Unit>, p1 as NativeAd)

        else -> AdsViewModel.onInterstitialFailed(first as AdsViewModel, second as kotlin.jvm.functions.Function0<kotlin.Unit>, p1 as String)

    }

}
