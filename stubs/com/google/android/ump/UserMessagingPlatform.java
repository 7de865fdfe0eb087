// Stand-in for Google UMP com.google.android.ump.UserMessagingPlatform: hands out the local consent information and form, no network.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        ConsentForm form = new ConsentForm(getConsentInformation(context));
        // Loading always succeeds on the main looper and never calls onFailure, whatever the
        // consent status.
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
