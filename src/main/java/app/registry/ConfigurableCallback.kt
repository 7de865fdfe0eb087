/*
 * One class stands in for many small callbacks. The kind given to the constructor selects the
 * behaviour of t and of the transition dispatcher a, while the other overrides ignore kind and
 * always do the same thing. Component lookups in t go through the Firebase registrar helpers or
 * the shared scheduled executor holders. Transition events are forwarded to one listener method.
 * The remaining overrides pad views by insets, log settings failures, serialize values to bytes
 * and map corner sizes.
 */
package app.registry

import I3.e_2
import I3.u_2
import J3.m_2
import R3.P0_2
import android.util.Log
import android.view.View
import androidx.core.view.x0_2
import androidx.core.view.x_2
import androidx.transition.w_2
import androidx.transition.y_2
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import h4.a_2
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

class ConfigurableCallback(@JvmField val kind: Int) : x_2, e_2, a_2, OnFailureListener, Transformer<P0_2, ByteArray>, androidx.transition.x_2, ShapeAppearanceModel.CornerSizeUnaryOperator {
    /**
     * Only kinds 5, 7, 8, 9, 10, 19 and 20 are matched. Every other kind, including the transition
     * kinds 24 to 28, falls through to TransportRegistrar.a.
     */
    override fun t(container: u_2): Any {
        return when (kind) {
            5 -> {
                val a = AbtRegistrar.a(container)
                a
            }
            7 -> {
                // Kinds 7, 8 and 9 read ExecutorsRegistrar's a, c and b holders in that order, and
                // each result is cast to ScheduledExecutorService.
                val o = ExecutorsRegistrar.a.get() as ScheduledExecutorService
                o
            }
            8 -> {
                val o = ExecutorsRegistrar.c.get() as ScheduledExecutorService
                o
            }
            9 -> {
                val o = ExecutorsRegistrar.b.get() as ScheduledExecutorService
                o
            }
            10 -> {
                m_2.INSTANCE
            }
            19 -> {
                val b = TransportRegistrar.c(container)
                b
            }
            20 -> {
                val b = TransportRegistrar.b(container)
                b
            }
            else -> {
                val b = TransportRegistrar.a(container)
                b
            }
        }
    }

    /**
     * Kinds 24 and 25 pass the flag on, while cancel, pause and resume drop it. Any kind outside
     * 24 to 27, not only 28, ends up calling onTransitionResume.
     */
    override fun a(listener: w_2, transition: y_2, flag: Boolean) {
        when (kind) {
            24 -> listener.onTransitionStart(transition, flag)
            25 -> listener.onTransitionEnd(transition, flag)
            26 -> listener.onTransitionCancel(transition)
            27 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    public override fun apply(size: CornerSize): CornerSize {
        return MaskableFrameLayout.a(size)
    }

    override fun b(value: h4.b_2) {
    }

    override fun onApplyWindowInsets(view: View, insets: x0_2): x0_2 {
        // Pad the view by the insets of type mask 7.
        val padding = insets.a.f(7)
        view.setPadding(padding.a, padding.b, padding.c, padding.d)
        // The same insets object is returned after padding, so the caller gets it back unchanged.
        return insets
    }

    override fun onFailure(e: Exception) {
        // The failure is only logged under the Crashlytics tag; nothing is rethrown or retried.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    public override fun apply(value: P0_2): ByteArray {
        // The value is serialized to a string by S3.a_2.a.h, and that string is encoded as UTF-8
        // bytes.
        return S3.a_2.a.h(value).toByteArray(Charset.forName("UTF-8"))
    }
}
