/*
 * Contract for bringing bounds, given by a provider relative to a child's coordinates, into view.
 */
package app.viewport

import x0.f0_2

interface BringIntoViewResponder {
    suspend fun bringChildIntoView(coordinates: f0_2, boundsProvider: () -> e0.d_2?)
}
