package app.speedtest.screenmodel

import cafe.adriel.voyager.core.model.ScreenModel

/** The ad screen's screen model; the screen only creates it. */
class SpeedTestScreenModel : ScreenModel
