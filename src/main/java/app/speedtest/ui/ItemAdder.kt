package app.speedtest.ui

import androidx.compose.runtime.Composer

/**
 * A holder of composable content: addItem composes it with the given composer and changed
 * flags. DelimitedRangeFinder kind 0 restarts it.
 */
fun interface ItemAdder {
    fun addItem(changed: Int, composer: Composer)
}
