package app.ads2

import app.speedtest.ui.DispatchLambda
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener(
    private val callback: DispatchLambda
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorMessage = error.message
        // Only the error message reaches the callback.
        callback(errorMessage)
    }
}
