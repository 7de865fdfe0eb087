/*
 * Draws the whole ImageBitmap stretched to the draw scope's canvas size, using the alpha and color
 * filter that Painter.draw pushes in. The source size comes from the bitmap's pixel dimensions and
 * the filter quality is fixed at 1. The source offset is always zero, so equality and hashing
 * depend only on image, size and quality.
 */
package app.graphics.painter

import geometry.Size
import graphics.ColorFilter
import graphics.ImageBitmap
import node.ContentDrawScope
import sizes.packIntSize
import sizes.toIntrinsicSize
import unit.IntSize
import unit.Offset

class BitmapPainter(private val image:  ImageBitmap) : Painter() {

    private val size: IntSize = packIntSize(
        image.bitmap.width,
        image.bitmap.height
    )
    private val filterQuality: Int
    private val intrinsicSize: IntSize
    private var alpha: Float
    private var colorFilter2: ColorFilter? = null

    init {
        val width = size.width
        val height = size.height
        // Size is read from the same bitmap, so this check holds for any bitmap with non-negative
        // dimensions.
        require( width >= 0 && height >= 0 && width <= image.bitmap.width && height <= image.bitmap.height )
        // Low
        filterQuality = 1
        intrinsicSize = size
        alpha = 1.0f
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter2: ColorFilter?) {
        this.colorFilter2 = colorFilter2
    }

    override fun getIntrinsicSize(): Size {
        return intrinsicSize.toIntrinsicSize()
    }

    override fun onDraw(drawScope: ContentDrawScope) {
        // The canvas size is rounded to whole pixels, so 100.4 by 50.6 gives a destination of 100
        // by 51. The full source is then scaled to fill it.
        val iWidth: Int = Math.round(drawScope.canvasDrawScope.size.width)
        val iHeight: Int = Math.round(drawScope.canvasDrawScope.size.height)
        val dstSize = packIntSize(iWidth, iHeight)
        drawScope.drawImage(
            image,
            srcSize = size,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter2,
            filterQuality = filterQuality
        )
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is BitmapPainter -> false
        image != other.image -> false
        !Offset.equalsPacked(0L, 0L) -> false
        !size.equals(other.size) -> false
        !filterQuality.equals(other.filterQuality) -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // The zero offset adds the same term to every hash, so equal painters still get equal
        // hashes.
        result = 31 * result + 0L.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        // Turns the numeric quality into a label; since it is always 1 here, the label is "Low".
        val quality = when (filterQuality) {
            0 -> "None"
            1 -> "Low"
            2 -> "Medium"
            3 -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=$image, srcOffset=${Offset.toStringPacked(0L)}, srcSize=$size, filterQuality=$quality)"
    }
}
