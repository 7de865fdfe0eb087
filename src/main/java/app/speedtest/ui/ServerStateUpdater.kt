/*
 * Saves the chosen server's name, then publishes the whole (index, name) pair to a Compose state.
 */
package app.speedtest.ui

import androidx.compose.runtime.MutableState
import app.flow.AppPreferences

private suspend fun serverStateUpdater(
    server: Pair<Int, String>,
    serverState: MutableState<Pair<Int, String>>,
) {
    // The state is updated only after setServer returns, so if saving throws, the state keeps its
    // old pair.
    AppPreferences.setServer(server.second)
    serverState.value = server
}
