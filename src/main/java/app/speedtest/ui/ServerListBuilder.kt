/*
 * Fills a lazy list with server rows in one of two modes, which the chosen constructor fixes by
 * storing kind. Mode 0 reads an ApiStatus state and, on Success, renders each server through
 * ServerListItemRenderer together with the scroll index. Mode 1 reads a plain List state and
 * renders rows with the coroutine scope. extra holds the argument that differs between modes and
 * is cast back to MutableIntState or CoroutineScope in invoke, so it must match kind.
 */
package app.speedtest.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.appsqueeze.speedtest.network.ApiStatus
import kotlinx.coroutines.CoroutineScope
import cafe.adriel.voyager.navigator.Navigator
import app.speedtest.ServerViewModel

class ServerListBuilder private constructor(
    private val kind: Int,
    private val state: State<*>,
    private val controller: Navigator,
    private val selection: MutableState<*>,
    private val viewModel: ServerViewModel,
    private val extra: Any
) : (LazyListScope) -> Unit {

    constructor(
        apiStatus: MutableState<ApiStatus>,
        controller: Navigator,
        selection: MutableState<*>,
        viewModel: ServerViewModel,
        scrollIndex: MutableIntState
    ) : this(0, apiStatus, controller, selection, viewModel, scrollIndex)

    constructor(
        servers: State<List<*>>,
        viewModel: ServerViewModel,
        controller: Navigator,
        scope: CoroutineScope,
        selection: MutableState<*>
    ) : this(1, servers, controller, selection, viewModel, scope)

    override operator fun invoke(listScope: LazyListScope) {
        when (kind) {
            0 -> {
                // Loading and Empty each add one item. Error adds none and calls controller.pop().
                when (val status = state.value as ApiStatus) {
                    is ApiStatus.Loading -> listScope.item(content = ListItemContent.plain)
                    is ApiStatus.Success -> {
                        val servers = (status).list
                        // A Success with a null or empty list adds no items, so the list stays
                        // blank and no Empty placeholder is shown.
                        if (!servers.isNullOrEmpty()) {
                            // Each row gets the whole list and its position, and the renderer is
                            // built again for every row.
                            listScope.items(servers.size) { ServerListItemRenderer(servers, selection, viewModel, controller, extra as MutableIntState)(this, it) }
                        }
                    }
                    is ApiStatus.Error -> controller.pop()
                    is ApiStatus.Empty -> listScope.item(content = ListItemContent.filled)
                }
            }
            else -> {
                val list = state.value as List<*>
                // Keys are positions, so a three-item list is keyed 0, 1 and 2, and an insert at
                // the front shifts every key. The renderer receives the State itself, not the list
                // read here.
                listScope.items(list.size, key = { index -> index }) { index -> ServerListItemRenderer(state, viewModel, controller, extra as CoroutineScope, selection).invoke(this, index) }
            }
        }
    }
}
