package app.preload

import android.app.Application

/** Set on the ad loader by a preload run; owner is the app whose adsReady flag the loads set. */
class AdPreloadListener(val owner: Application)
