/*
 * Draws home's top bar by running the remembered ActionButtonLayout within the caller's
 * composition.
 */
package app.speedtest.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope

/** Home's top bar; its body is [ActionButtonLayout] (History and Settings). */
@Composable
fun HomeTopBar(clickGuard: MutableState<Boolean>, context: Context, navigator: Navigator, scope: CoroutineScope) {
    // The layout is built again only when one of these four keys changes.
    val body = remember(clickGuard, context, navigator, scope) { ActionButtonLayout(clickGuard, context, navigator, scope) }
    // Calls the body in its runtime composable form, with the current composer and no changed
    // bits.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(currentComposer, 0)
}
