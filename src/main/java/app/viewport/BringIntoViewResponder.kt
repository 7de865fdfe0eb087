/*
 * Contract for bringing bounds, given by a provider relative to a child's coordinates, into view.
 */
package app.viewport

import androidx.compose.ui.layout.LayoutCoordinates

interface BringIntoViewResponder {
    suspend fun bringChildIntoView(coordinates: LayoutCoordinates, boundsProvider: () -> androidx.compose.ui.geometry.Rect?)
}
