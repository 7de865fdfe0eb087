/*
 * Draws eight star drawables that each pulse from transparent to opaque and back over a two-second
 * cycle. generateStars gives every star a random position within the view, a random size and a
 * random phase offset. onDraw works out each star's alpha from the clock and then schedules the
 * next frame, so the view keeps redrawing itself.
 */
package com.dalvetix.wifi.internet.speed.meter.ads

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.dalvetix.wifi.internet.speed.meter.R
import kotlin.math.sin
import kotlin.random.Random
import stars.StarParticle
import util.loadDrawable

class GlowingStarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val stars = mutableListOf<StarParticle>()
    private val random = Random.Default
    private val drawable: Drawable? = context.loadDrawable(R.drawable.star)

    init {
        generateStars()
    }

    /**
     * During construction width and height are still 0, so every star lands at the origin.
     * onSizeChanged calls this again once real dimensions exist.
     */
    fun generateStars() {
        stars.clear()
        repeat(8) { // Adjust number of stars
            stars.add(
                StarParticle(
                    x = random.nextFloat() * width,
                    y = random.nextFloat() * height,
                    size = random.nextInt(20),
                    phase = random.nextInt(2000) // Separate phase per star
                )
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentTime = System.currentTimeMillis()
        val glowDuration = 2000 // 2 seconds for fade-in & fade-out

        stars.forEach { star ->
            // Fade cycle using sinusoidal easing
            val progress = (currentTime % glowDuration + star.phase) % glowDuration
            val alpha = (sin(progress / glowDuration.toFloat() * Math.PI)
                .coerceIn(0.0, 1.0) * 255).toInt()

            drawable?.apply {
                // Adjust transparency based on animation progress
                this.alpha = alpha

                val halfSize = star.size / 2
                // The bounds form a square of side size, centred on the star's point.
                setBounds(
                    (star.x - halfSize).toInt(),
                    (star.y - halfSize).toInt(),
                    (star.x + halfSize).toInt(),
                    (star.y + halfSize).toInt()
                )
                draw(canvas)
            }
        }
        // Redraw on the next animation frame
        postInvalidateOnAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        generateStars()
    }

}
