package app.flow

import app.speedtest.DataMonitoringViewModel
import app.speedtest.NetworkMonitor
import app.speedtest.ServerViewModel
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Three singletons and one view model, as ModuleLambda(0) and ContextLambda(0..3) define them. */
val appModule = module {
    single { ServerViewModel() }
    single { NetworkMonitor() }
    single { DataMonitoringViewModel() }
    viewModel { AdsViewModel() }
}
