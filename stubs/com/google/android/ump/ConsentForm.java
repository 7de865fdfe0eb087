// Stand-in for Google UMP com.google.android.ump.ConsentForm: a plain "Consent" dialog whose OK records OBTAINED locally.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // A plain alert with one OK button replaces the web form that UMP loads.
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
