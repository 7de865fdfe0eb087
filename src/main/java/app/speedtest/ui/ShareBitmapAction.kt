/*
 * Renders a graphics layer to a PNG in the cache directory and opens a share chooser for it
 * through a FileProvider content URI. Before anything else, it sets AdsName.canShowAppOpenAd to
 * false, and this block never resets it, whether sharing succeeds or fails.
 */
package app.speedtest.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import app.ads.AdsName

fun ShareBitmapAction(
    graphicsLayer: GraphicsLayer,
    resultScreen: SpeedTestResultScreen,
    context: Context
): suspend CoroutineScope.() -> Unit = {
        AdsName.canShowAppOpenAd = false
        val imageBitmap = graphicsLayer.toImageBitmap()
        try {
            // Step 1: Save ImageBitmap as temporary file
            val file = File(context.cacheDir, "temp_image.png").apply {
                // Written under a fixed name, so each share overwrites the previous image; PNG is
                // lossless, so the quality value of 100 has no effect.
                FileOutputStream(this@apply).use { out ->
                    imageBitmap.asAndroidBitmap()
                        .compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            }

            // Step 2: Get URI using FileProvider
            val fileUri: Uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file
            )

            // Step 3: Create share intent
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = "image/png"
                // Lets the app chosen in the chooser read the content URI, which it could not
                // otherwise open.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            Log.d("TAG", "shareBitmap: share uri for file is $fileUri")
            // Step 4: Start activity
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share Screenshot"
                )
            )

        } catch (e: Exception) {
            // Errors are printed and swallowed, so the coroutine completes normally and no chooser
            // appears.
            e.printStackTrace()
        }

    }
