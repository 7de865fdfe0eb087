package com.dalvetix.wifi.internet.speed.meter

import app.flow.appModule
import app.speedtest.data.SpeedTestRepository
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module

/** The view models the screens inject: the module ModuleLambda(0) builds. */
val appViewModel: Module = appModule

/** Repositories the screens inject. */
val repository: Module = module {
    single { SpeedTestRepository() }
    single { app.speedtest.SpeedTestState(app.speedtest.speedTestHttpClient(get())) }
    single { app.speedtest.ServerListState() }
}

/** The shared HTTP client; the start passes false and nothing reads the flag. */
fun provideHttpClient(enableLogging: Boolean): Module = module {
    single { OkHttpClient() }
}
