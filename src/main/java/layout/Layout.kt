// Defines foundation-layout names of SpeedTestScreenContent: ButtonShape = PaddingValues, the Column/Row
// arrangements, WeightModifiers.weighted = RowScope.weight (ColumnPolicies/RowPolicies are Java beside this file).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

typealias ButtonShape = PaddingValues

object ArrangementCompanion {
    @JvmField
    val columnArrangement: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val rowArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween
}

object WeightModifiers {
    /** RowScope's Modifier.weight(weight, fill = true). */
    @JvmStatic
    fun weighted(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
}
