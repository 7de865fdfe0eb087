// Defines compose-ui names of SpeedTestScreenContent: ModifierMaterializer.materialize = Composer.materialize,
// EmptyModifier.INSTANCE = Modifier, AlignmentCompanion = the Column/Row alignments.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

object EmptyModifier {
    val INSTANCE: Modifier get() = Modifier
}

object AlignmentCompanion {
    @JvmField
    val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
}
