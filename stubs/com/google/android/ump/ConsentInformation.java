// Stand-in for Google UMP com.google.android.ump.ConsentInformation: consent status kept in the stand-in's own SharedPreferences, REQUIRED until the form is accepted.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // This always succeeds with no network request and never calls onFailure.
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        // The status reads REQUIRED until the form is accepted, whereas the real SDK reports
        // UNKNOWN before any update completes.
        return prefs().getInt("consent_status", ConsentStatus.REQUIRED);
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public void reset() {
        prefs().edit().clear().apply();
    }

    void setConsentStatus(int status) {
        prefs().edit().putInt("consent_status", status).apply();
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
