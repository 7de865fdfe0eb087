package app.sample

/** One progress report of a transfer: the elapsed time in ms and the speed in Mbps. */
data class SpeedSample(val elapsedMs: Float, val speed: Float)
