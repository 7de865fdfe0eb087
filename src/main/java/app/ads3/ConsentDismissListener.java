/*
 * Logs the consent status after the form is dismissed, then notifies the manager's onDismiss
 * callback.
 */
package app.ads3;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function0;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager helper;

    public ConsentDismissListener(ConsentManager consentManager) {
        this.helper = consentManager;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Status 2 means consent is still required and 3 means obtained; every other value,
        // including unknown, is logged as not required.
        int consentStatus = this.helper.information.getConsentStatus();
        if (consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            if (consentStatus != ConsentInformation.ConsentStatus.OBTAINED) {
                Log.d("AdMobConsentHelper", "Consent not required.");
            } else {
                Log.d("AdMobConsentHelper", "Consent obtained.");
            }
        } else {
            Log.d("AdMobConsentHelper", "Consent required but not given.");
        }
        // The dismiss error is not inspected; onDismiss runs for every dismissal whenever it is
        // set.
        Function0 onDismiss = this.helper.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
