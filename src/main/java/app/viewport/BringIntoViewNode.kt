/*
 * Coordinates bring-into-view requests for a layout node. Each call runs two coroutines side by
 * side. One computes the child's bounds in this node and queues the request with the requester,
 * ordering or cancelling queued requests by containment. The other forwards the same request to
 * the nearest ancestor responder, or to the hosting View when there is none. The placed flag, set
 * by the placement callback, keeps bounds from being computed before layout.
 */
package app.viewport

import A.o_2
import Y.k_2
import androidx.compose.ui.geometry.Offset
import e0.d_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import v0.l_2
import x0.f0_2
import x0.n_2
import x0.w0_2
import x0.y_2

class BringIntoViewNode : k_2(), BringIntoViewResponder, y_2, w0_2 {
    /**
     * Must be assigned before bringChildIntoView runs, because reading an unset lateinit property
     * throws.
     */
    lateinit var requester: x.m_2
    @JvmField
    var placed = false

    companion object {
        @JvmField
        val Key = K3.c_2()

        @JvmStatic
        fun calculateBoundsInRoot(
            node: BringIntoViewNode, coordinates: f0_2, boundsProvider: () -> d_2?
        ): d_2? {
            // The result is null unless this node is attached and placed, the child's coordinates
            // are attached, and the provider yields bounds. Otherwise the bounds are offset by the
            // child's top-left within this node. For example, bounds (0,0,10,10) for a child at
            // (5,20) become (5,20,15,30).
            if (!node.B) return null
            if (!node.placed) return null
            val nodeCoordinates = n_2.e(node)
            val attached: f0_2? = if (coordinates.F0().B) coordinates else null
            return attached?.let {
                val bounds = boundsProvider() ?: return@let null
                val childBounds = nodeCoordinates.z(attached, false)
                bounds.e(Offset(childBounds.a_3, childBounds.b))
            }
        }
    }
    public override suspend fun bringChildIntoView(
        coordinates: f0_2, boundsProvider: () -> d_2?
    ) {
        val invalidator = o_2(this, coordinates, boundsProvider)
        coroutineScope {
            // Handle overlaps
            launch {
                val bounds = BoundsInRootLambda(this@BringIntoViewNode, coordinates, boundsProvider)
                val current = bounds()
                if (current == null || requester.E0(current, requester.J)) return@launch
                suspendCancellableCoroutine<Unit> { continuation ->
                    val request = x.j(bounds, continuation)
                    val queue = requester.F
                    // The bounds are read again inside the suspension. If they are now null, the
                    // caller resumes at once and nothing is queued.
                    val newBounds: d_2? = bounds()
                    if (newBounds == null) {
                        continuation.resume(Unit)
                        return@suspendCancellableCoroutine
                    }
                    continuation.invokeOnCancellation(x.b_2(0, queue, request))
                    val requests = queue.a
                    var handled = false
                    // The queue is scanned from its newest end. For example, new bounds
                    // (10,10,20,20) against queued (0,0,50,50) intersect to the new bounds, so the
                    // request goes right after that entry. Against queued (30,30,60,60) the
                    // intersection (30,30,20,20) matches neither, so that entry is cancelled and
                    // scanning continues.
                    for (i in requests.r - 1 downTo 0) {
                        val other = requests.p[i] as x.j
                        val otherBounds = other.a.invoke() as d_2?
                        // Requests that currently have no bounds are skipped.
                        if (otherBounds == null) continue
                        val intersection = d_2(
                            Math.max(newBounds.a_3, otherBounds.a_3),
                            Math.max(newBounds.b, otherBounds.b),
                            Math.min(newBounds.c, otherBounds.c),
                            Math.min(newBounds.d, otherBounds.d)
                        )
                        // The new bounds lie within this request's bounds: insert right after it.
                        if (intersection == newBounds) {
                            requests.a(i + 1, request)
                            handled = true
                            break
                        }
                        // This request's bounds are not within the new bounds: cancel it.
                        if (intersection != otherBounds) {
                            val exception = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                            val lastIndex = requests.r - 1
                            for (j in lastIndex downTo i) {
                                (requests.p[i] as x.j).b.cancel(exception)
                            }
                        }
                    }
                    // Otherwise the new request goes first.
                    if (!handled) requests.a(0, request)

                    if (!requester.K) requester.F0()
                }
            }
            // Handle forwarding to parents.
            launch {
                val node = this@BringIntoViewNode
                if (!node.B) return@launch
                // The responder is the nearest ancestor providing Key, with ViewRectResponder as
                // the fallback. The invalidator built above supplies the bounds it receives.
                val responder = if (!node.p_2.B) null else {
                    (x0.g_2.g(node, Key) as BringIntoViewResponder?) ?: ViewRectResponder(node)
                }
                responder?.bringChildIntoView(n_2.e(node), invalidator)
            }
        }
    }
    override fun e0(l: l_2) {
        // This class never resets the flag, so once the node is placed, bounds calculation stays
        // enabled.
        placed = true
    }
    /**
     * Returns the same Key used for the ancestor lookup in bringChildIntoView.
     */
    override fun g(): Any = Key
    override fun r0(): Boolean = false
}
