/*
 * Places either the given ad view or a centered text placeholder into a FrameLayout, and records
 * the placed view in a shared Compose state. The factory path builds the container and records the
 * view. The update path uses the recorded view to decide whether the frame must be cleared and
 * refilled.
 */
package app.ads.sheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * Mode 0 builds the container for a context, any other mode updates an existing container.
 * A text placeholder stands in while no ad view is given.
 */
class AdPlaceholder(
    private val adView: View?,
    private val viewState: MutableState<View?>,
    private val mode: Int
) : Function1<Any, Any> {
    /**
     * The argument is cast without a check: mode 0 needs a Context and other modes need a
     * FrameLayout, and any other type throws ClassCastException.
     */
    override fun invoke(arg: Any): Any {
        when (mode) {
            0 -> {
                val context = arg as Context
                val container: ViewGroup = FrameLayout(context)
                val slotView = adView ?: TextView(context).apply {
                    text = "Advertisement here..."
                    setTextColor(ContextCompat.getColor(context, R.color.label_text))
                    textSize = 16f
                    gravity = Gravity.CENTER
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
                (slotView.parent as? ViewGroup)?.removeView(slotView)
                container.addView(slotView)
                // The recorded view is what the update path compares against later.
                viewState.value = slotView
                return container
            }
            else -> {
                val frameLayout = arg as FrameLayout
                val slotView = adView ?: TextView(frameLayout.context).apply {
                    text = "Advertisement here..."
                    setTextColor(ContextCompat.getColor(context, R.color.label_text))
                    textSize = 16f
                    gravity = Gravity.CENTER
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
                // With a null adView a new TextView is built on every call, so it never equals the
                // stored one and the frame is cleared and refilled each time. A non-null adView
                // that is already recorded leaves the frame untouched.
                if (viewState.value != slotView) {
                    (slotView.parent as? ViewGroup)?.removeView(slotView)
                    frameLayout.apply {
                        removeAllViews()
                        addView(slotView)
                    }
                    viewState.value = slotView
                }
                // The update path returns Unit, since only the factory result is used as a view.
                return Unit
            }
        }
    }
}
