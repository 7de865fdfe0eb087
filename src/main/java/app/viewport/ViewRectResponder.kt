/*
 * Fallback responder that works through the platform view. It finds the View hosting the node,
 * shifts the provided bounds by the coordinates' position and asks that View to show the resulting
 * rectangle.
 */
package app.viewport

import Y.k_2
import android.graphics.Rect
import android.view.View
import x0.K_2
import x0.f0_2
import x0.m_2
import x0.n_2

class ViewRectResponder(@JvmField val node: m_2) : BringIntoViewResponder {
    override suspend fun bringChildIntoView(coordinates: f0_2, boundsProvider: () -> e0.d_2?) {
        // The node must be attached. Otherwise the message goes to o4.d_2.k and the call ends with
        // KotlinNullPointerException.
        if (!(node as k_2).p_2.B) {
            o4.d_2.k("Cannot get View because the Modifier node is not currently attached.")
            throw KotlinNullPointerException()
        }
        val a = K_2.a(n_2.f(node))
        val view = a as View
        val l = coordinates.F(0L)
        val d1 = boundsProvider()
        var d: e0.d_2? = null
        if (d1 != null) {
            d = d1.e(l) // Offset the bounds by the position of the coordinates.
        }
        if (d != null) {
            // A null from the provider skips the request. toInt truncates the float edges, and
            // false requests a non-immediate scroll.
            view.requestRectangleOnScreen(
                Rect(
                    d.a_3.toInt(), d.b.toInt(),
                    d.c.toInt(), d.d.toInt()
                ), false
            )
        }
    }
}
