/*
 * Passes only the message text of a failed ad load on to the supplied callback.
 */
package app.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener(
    private val callback: (String) -> Unit
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorMessage = error.message
        callback(errorMessage)
    }
}
