package app.speedtest

class PingResultPoster(private val viewModel: SpeedTestState,private val pingMs:Long,private val jitterMs:Double) {

      fun post(){
          // Replaces the previous pair, so observers see only the latest ping and jitter.
          viewModel.pingResult.value=pingMs to jitterMs
      }
}
