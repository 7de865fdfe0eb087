// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd: the assets of a placeholder native ad.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
