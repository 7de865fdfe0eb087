package app.speedtest

import androidx.lifecycle.ViewModel

/** The view model whose scope saves a finished test to the history (SpeedTestCollector). */
class ServerListState : ViewModel()
