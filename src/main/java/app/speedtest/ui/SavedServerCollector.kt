/*
 * Keeps a Compose state in step with the stored server name and pairs each name with its position
 * in the given list.
 */
package app.speedtest.ui

import app.flow.AppPreferences
import androidx.compose.runtime.MutableState
import com.appsqueeze.speedtest.models.STServer

private suspend fun collectSavedServer(
    serverList: List<STServer>,
    savedServer: MutableState<Pair<Int, String>>,
) {
    // The list is searched on every emission; a name that is missing from the list yields index
    // -1.
    AppPreferences.serverFlow.collect { serverName ->
        savedServer.value = Pair(serverList.indexOfFirst { it.name == serverName }, serverName)
    }
}
