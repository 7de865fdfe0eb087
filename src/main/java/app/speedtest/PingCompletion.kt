/*
 * Marks the ping phase done by clearing pingRunning and setting pingFinished, which
 * SpeedTestRunner's loop waits for before starting the download.
 */
package app.speedtest

import android.util.Log
import app.ping.SpeedTestStateProvider

class PingCompletion(private val pingHelper: SpeedTestStateProvider, private val viewModel: SpeedTestState) {
      fun run(){
        Log.d("TAG", "startPingWithOkHttpAndJitter: ping test completed")

        viewModel.pingRunning.value = false
        viewModel.pingFinished.value = true

      }


}
