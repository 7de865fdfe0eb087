// Stand-in (shared part of the AdMob full-screen ad stand-ins AppOpenAd and InterstitialAd): shows a plain "Ad" dialog and reports it through the FullScreenContentCallback, no network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(shown ? "The ad has already been shown." : "The activity is finishing."));
            }
            return;
        }
        shown = true;
        // A full-screen dialog showing "Ad" replaces the real creative, and tapping it dismisses
        // it. No impression or click events are reported, unlike the real SDK's callback.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnShowListener(d -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
    }
}
