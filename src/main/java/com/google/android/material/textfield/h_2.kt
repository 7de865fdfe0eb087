package com.google.android.material.textfield

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * R8's merged lambda group. Kind 27 is ConsentManager's consent-info update failure listener,
 * which logs the error.
 */
class h_2(private val kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        Log.e("AdMobConsentHelper", "Consent info update failed: ${formError.message}")
    }
}
