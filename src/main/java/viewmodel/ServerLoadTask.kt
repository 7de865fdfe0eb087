package viewmodel

import app.speedtest.ServerViewModel
import app.speedtest.fetchServers
import kotlinx.coroutines.CoroutineScope

/** The server-list load as a coroutine body: fetchServers for the view model. */
fun ServerLoadTask(viewModel: ServerViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = { fetchServers(viewModel) }
