package monitor

import android.os.Binder
import com.dalvetix.wifi.internet.speed.meter.domain.NetworkSpeedService

/** Handed to bound clients; they reach the running service (and its stateFlow) through it. */
class SpeedBinder(val service: NetworkSpeedService) : Binder()
