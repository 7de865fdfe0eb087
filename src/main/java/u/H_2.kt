// Defines foundation name: u.H_2.i(composer) = R8 outline of remember { MutableInteractionSource() } (create and store).
package u

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer

object H_2 {
    @JvmStatic
    fun i(composer: Composer): MutableInteractionSource {
        val source = MutableInteractionSource()
        composer.updateRememberedValue(source)
        return source
    }
}
