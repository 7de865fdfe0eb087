package app.listener

/** Told when an app-open ad flow has finished, whether or not an ad was shown. */
fun interface CompletionListener {
    fun onComplete()
}
