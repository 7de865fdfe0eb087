/*
 * Base class for painters. draw remembers the last alpha and color filter and forwards them to the
 * subclass only when they change. It then translates the canvas, calls onDraw, and undoes the
 * translation in a finally block, so the transform is restored even if onDraw throws.
 */
package app.graphics.painter

import geometry.Size
import graphics.ColorFilter
import graphics.Layer
import node.ContentDrawScope
import unit.LayoutDirection

abstract class Painter {

    private var layer: Layer? = null
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter?  = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    abstract fun getIntrinsicSize(): Size

    abstract fun onDraw(drawScope : ContentDrawScope)

    abstract fun setAlpha(alpha: Float) : Unit

    abstract fun setColorFilter( colorFilter: ColorFilter? ): Unit

    fun draw(
        drawScope : ContentDrawScope,
        size: Size,
        alpha: Float,
        colorFilter2: ColorFilter?
    ) {
        // Checking against the stored value skips the subclass setter on draws where nothing
        // changed.
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter2) {
            setColorFilter(colorFilter2)
            this.colorFilter = colorFilter2
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection ) {
            this.layoutDirection = layoutDirection
        }
        // This is the canvas extent minus the requested size: a 200-wide canvas with a requested
        // width of 150 gives 50. The same values are passed negated afterwards to reverse the
        // translate.
        val dstWidth = with(drawScope.canvasDrawScope.size){
            width - size.width
        }
        val dstHeight = with(drawScope.canvasDrawScope.size) {
            height - size.height
        }

        drawScope.canvasDrawScope.drawContext.transform.translate( 0f, 0f, dstWidth, dstHeight)
        try {
            // A zero or negative width, height or alpha skips onDraw, but the translate is still
            // applied and undone.
            val validSize = size.width > 0.0f && size.height > 0.0f
            if (alpha > 0.0f && validSize) {
                onDraw(drawScope)
            }
        } finally {
            drawScope.canvasDrawScope.drawContext.transform.translate(-0f, -0f, -dstWidth, -dstHeight)
        }
    }
}
