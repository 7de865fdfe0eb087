// Stand-in for Google Mobile Ads com.google.android.gms.ads.interstitial.InterstitialAd: loads locally and shows a plain "Ad" dialog, no network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Any non-empty ad unit id loads at once, whereas the real SDK fetches an ad and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid request: missing ad unit id"));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
