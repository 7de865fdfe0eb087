// The permission and confirmation dialogs' R8 draw-lambda group (id as app/flow/ModuleLambda ids 5 and 10): draws the content, then the 0xFF19314C rounded outline.
package app.speedtest.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Ids 5 and 10 (the only ones built) are the same outline: 1.5 dp stroke, 24 dp corners. */
class OutlineDrawBlock(private val id: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val radius = with(scope) { 24.dp.toPx() }
        val strokeWidth = with(scope) { 1.5.dp.toPx() }
        scope.drawRoundRect(
            color = Color(0xFF19314C),
            size = scope.size,
            cornerRadius = CornerRadius(radius, radius),
            style = Stroke(width = strokeWidth),
        )
    }
}
