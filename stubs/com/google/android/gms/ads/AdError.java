// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdError: carries the message of a stand-in failure.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
