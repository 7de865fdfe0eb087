package app.speedtest.ui

import app.speedtest.NetworkMonitor
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The history screen's connection state, read from the app's NetworkMonitor. */
class NetworkViewModel : ScreenModel, KoinComponent {
    val networkState: StateFlow<Boolean> = get<NetworkMonitor>().connectedState
}
