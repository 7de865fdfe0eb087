// Defines foundation names: a_2.a = Modifier.background(color, shape), c_2.b = Modifier.clickable(interactionSource, indication, ...).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}

object c_2 {
    /** clickable(interactionSource, indication, enabled, onClick); default mask bit 2 = enabled (true). */
    @JvmStatic
    fun b(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClick: Function0<*>,
        defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if (defaults and 4 != 0) true else enabled,
        onClick = { onClick() },
    )
}
