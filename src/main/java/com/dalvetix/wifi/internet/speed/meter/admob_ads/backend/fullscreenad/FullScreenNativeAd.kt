/*
 * Shows the ad held in NativeAdHolder as a full-screen activity. onCreate inflates the ad layout,
 * pads it clear of the system bars, and reads launch extras on first creation. It then sets the
 * view and starts an AdCountdownTimer for countdownMillis. If an ad is held, a BackgroundTask for
 * it is posted on the view after 250 ms; otherwise the activity finishes at once. onDestroy, when
 * the activity is finishing, destroys whatever ad the holder still references.
 */
package com.dalvetix.wifi.internet.speed.meter.admob_ads.backend.fullscreenad

import app.holder.NativeAdHolder
import adtimer.AdCountdownTimer
import adview.AdViewBinding
import app.ads.BackgroundTask
import android.graphics.Color
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.gms.ads.nativead.NativeAdView

class FullScreenNativeAd : AppCompatActivity() {
    var isBackPressEnable = false
    private var binding: AdViewBinding? = null
    private var countdownMillis: Long = 4000
    var titleTextColor: Int = Color.BLACK
    var bodyTextColor: Int = Color.DKGRAY
    private var buttonBackgroundColor: Int = Color.BLUE


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = AdViewBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        // Pad the ad view so it stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root as NativeAdView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom
            )
            insets
        }


        // Extras are read only on first creation. After recreation the fields fall back to their
        // initializers, because nothing is saved to the bundle.
        if (savedInstanceState == null) {
            with(intent) {
                isBackPressEnable = getBooleanExtra("isBackPressEnable", isBackPressEnable)
                // countdownMillis is fixed at 4000 here and is not read from an extra.
                countdownMillis = 4000L
                titleTextColor = getIntExtra("titleTextColor", titleTextColor)
                bodyTextColor = getIntExtra("bodyTextColor", bodyTextColor)
                buttonBackgroundColor = getIntExtra("buttonBackgroundColor", buttonBackgroundColor)
            }
        }

        binding?.let {
            val view = it.root as NativeAdView

            setContentView(view)
            AdCountdownTimer(this, countdownMillis).start()

            NativeAdHolder.pendingNativeAd?.let { ad ->
                view.postDelayed(BackgroundTask(view, this, ad, 1), 250)
            } ?: finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // A recreation (rotation) keeps the ad for the new activity.
        if (isFinishing) NativeAdHolder.pendingNativeAd?.destroy()
    }
}
