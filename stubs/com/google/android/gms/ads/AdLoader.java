// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdLoader: delivers local placeholder native ads on the main looper, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int count) {
        // Each load is answered on the main looper with a local placeholder ad and no network
        // request, so it cannot fail once an ad unit id is given; the real SDK requests ads and
        // can report no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < count; i++) {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError("Invalid request: missing ad unit id"));
                    }
                } else if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(placeholder());
                }
            }
        });
    }

    private NativeAd placeholder() {
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return "Ad";
            }

            @Override
            public String getBody() {
                return "Placeholder ad (" + adUnitId + ")";
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public NativeAd.Image getIcon() {
                return new NativeAd.Image() {
                    @Override
                    public Uri getUri() {
                        return Uri.parse("android.resource://android/" + android.R.drawable.sym_def_app_icon);
                    }
                };
            }

            @Override
            public void destroy() {
            }
        };
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
