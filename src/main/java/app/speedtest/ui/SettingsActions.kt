package app.speedtest.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/** The publisher name on the Play Store (taken from the package name). */
private const val PUBLISHER = "Dalvetix"

/** The address of the privacy policy: the sources do not carry it, so this is a placeholder. */
private const val PRIVACY_POLICY_URL = "https://example.com/privacy-policy"

/** One click callback kept across recompositions; it always runs the latest [block]. */
@Composable
fun rememberClickAction(block: () -> Unit): () -> Unit {
    val current by rememberUpdatedState(block)
    return remember { { current() } }
}

/** Shares the app's Play Store link as text. */
fun shareApp(context: Context) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}")
    }
    context.startActivity(Intent.createChooser(send, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the publisher's other apps on the Play Store. */
fun openMoreApps(context: Context) {
    openMarket(context, "market://search?q=pub:$PUBLISHER", "https://play.google.com/store/search?q=pub:$PUBLISHER")
}

/** Opens the privacy policy in the browser. */
fun openPrivacyPolicy(context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the app's Play Store page to rate it. */
fun rateApp(context: Context) {
    openMarket(
        context,
        "market://details?id=${context.packageName}",
        "https://play.google.com/store/apps/details?id=${context.packageName}",
    )
}

/** Opens [marketUrl] in the Play Store app, or [webUrl] in the browser when there is no store. */
private fun openMarket(context: Context, marketUrl: String, webUrl: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
