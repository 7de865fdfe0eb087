// Defines ui-graphics names of SpeedometerDrawer: f0.d_2.b = Canvas.nativeCanvas, f0.g_2(bitmap) = Bitmap.asImageBitmap().
package f0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas

object d_2 {
    @JvmStatic
    fun b(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

fun g_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
