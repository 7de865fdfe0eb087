package app.speedtest

import com.dalvetix.wifi.internet.speed.meter.domain.NetworkSpeedService

/**
 * Collects the service's speed updates into the view model; the collection never completes.
 */
suspend fun collectNetworkSpeed(service: NetworkSpeedService, viewModel: DataMonitoringViewModel) {
    service.stateFlow.collect(DataMonitoringCollector(viewModel, 1))
}
