/*
 * Starts a consent-information update through the User Messaging Platform as soon as it is
 * constructed. It also holds the activity, the three callbacks, the consent information and the
 * form for the listeners that handle the result. requestConsent marks the user as not under the
 * age of consent and passes this manager to ConsentInfoListener.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(
    @JvmField
    val activity: Activity,
    @JvmField
    val onReady: () -> Unit,
    @JvmField
    val onFailure: (String) -> Unit,
    @JvmField
    val onDismiss: () -> Unit
) {
    /**
     * Obtained once at construction, and reused by every later requestConsent call.
     */
    @JvmField
    val information: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
    /**
     * Starts as null.
     */
    @JvmField
    var form: ConsentForm? = null

    /** The activity, as a Context. */
    val context: Context get() = activity

    /** Whether the consent form was shown before (ConsentInfoListener stores it when it shows it). */
    val isConsentShown: Boolean
        get() = activity.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE).getBoolean("isConsentShown", false)

    init {
        // Property initializers and init blocks run in textual order, so information is already
        // set when this first request is issued.
        requestConsent()
    }

    fun requestConsent() {
        val parameters = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val listener = ConsentInfoListener(this)
        val failure = ConsentUpdateFailureListener(27)
        information.requestConsentInfoUpdate(activity, parameters, listener, failure)
    }
}
