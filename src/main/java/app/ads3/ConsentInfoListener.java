/*
 * Drives the consent flow for a ConsentManager across three User Messaging Platform callbacks.
 * After consent info updates, a form is loaded when one is available. When it loads, it is stored
 * in the manager; if the status is 2 (required) and the isConsentShown preference is not set,
 * onReady runs and the form is shown with a ConsentDismissListener. Load failures are logged and
 * passed to onFailure. All state lives in the shared manager, so every listener instance built for
 * it sees the same form and callbacks.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.functions.Function1;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentManager helper;

    public ConsentInfoListener(ConsentManager consentManager) {
        this.helper = consentManager;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        Log.e("AdMobConsentHelper", "Error loading consent form: " + formError.getMessage());
        Function1 onFailure = this.helper.onFailure;
        String message = formError.getMessage();
        // onFailure always receives a non-null string, falling back to a fixed message when the
        // error carries none.
        if (message == null) {
            message = "Unknown error";
        }
        onFailure.invoke(message);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        this.helper.form = consentForm;
        int consentStatus = this.helper.information.getConsentStatus();
        // Any other status, such as 3 (obtained), keeps the stored form but shows nothing.
        if (consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            Activity activity = this.helper.activity;
            if (activity.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE).getBoolean("isConsentShown", false)) {
                return;
            }
            activity.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE).edit().putBoolean("isConsentShown", true).apply();
            // onReady is invoked before show is called, so its effects are in place before the
            // form appears.
            this.helper.onReady.invoke();
            ConsentForm form = this.helper.form;
            if (form != null) {
                form.show(activity, new ConsentDismissListener(this.helper));
            }
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (this.helper.information.isConsentFormAvailable()) {
            Activity activity = this.helper.activity;
            // Two separate listeners on the same manager serve the success and failure callbacks,
            // sharing all state through it.
            UserMessagingPlatform.loadConsentForm(activity, new ConsentInfoListener(this.helper), new ConsentInfoListener(this.helper));
            return;
        }
        Log.d("AdMobConsentHelper", "Consent form not available.");
    }
}
