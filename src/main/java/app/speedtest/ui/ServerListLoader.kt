/*
 * Builds a coroutine block that copies servers from a successful API result into the observable
 * list.
 */
package app.speedtest.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.appsqueeze.speedtest.models.STServer
import com.appsqueeze.speedtest.network.ApiStatus
import kotlinx.coroutines.CoroutineScope

fun ServerListLoader(
    apiStatusState: State<ApiStatus>,
    serverList: SnapshotStateList<STServer>
): suspend CoroutineScope.() -> Unit = {
                    if (apiStatusState.value is ApiStatus.Success) {
                        (apiStatusState.value as ApiStatus.Success).list?.let { loadedServers ->
                            if (loadedServers.isNotEmpty()) {
                                // Replaced only for a non-empty Success list; any other status, a
                                // null list or an empty list leaves the previous servers in place.
                                serverList.clear()
                                serverList.addAll(loadedServers)
                            }
                        }
                    }
        }
