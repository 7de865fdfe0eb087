package app.ads3

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * R8's merged lambda group ([kind] is its lambda id). Kind 27, the only one the app builds, is
 * ConsentManager's consent-info update failure listener, which logs the error.
 */
class ConsentUpdateFailureListener(private val kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        Log.e("AdMobConsentHelper", "Consent info update failed: ${formError.message}")
    }
}
