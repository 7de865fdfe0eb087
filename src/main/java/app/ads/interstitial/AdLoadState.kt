package app.ads.interstitial

/** Where a preloaded ad stands: requested, loaded, failed, or already shown once. */
enum class AdLoadState {
    LOADING,
    LOADED,
    FAILED,
    SHOWN
}
