package app.ads

/**
 * The app's ad globals (the app-open log calls them AdsName): whether the app-open ad may show, and
 * the screen shown now.
 */
object AdsName {
    @JvmField
    var canShowAppOpenAd: Boolean = true

    @JvmField
    var currentScreen: String = ""
}
