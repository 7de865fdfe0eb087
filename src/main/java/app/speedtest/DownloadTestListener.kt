/*
 * Receives download-test callbacks and writes them into the shared SpeedTestState. onStart and
 * onProgress mark the download as running, and onProgress also publishes the live speed and
 * appends a sample. onFinished stores the final speed and sets downloadFinished, which
 * SpeedTestRunner polls before it starts the upload. Speeds arrive in Mbps and are converted to
 * the unit held in viewModel.unit.
 */
package app.speedtest

import android.util.Log
import app.sample.SpeedSample
import com.appsqueeze.speedtest.TestDownloader
import com.appsqueeze.speedtest.models.TestingStatus
import kotlinx.coroutines.flow.update

class DownloadTestListener(private val viewModel: SpeedTestState) : TestDownloader.TestDownloadListener {
    override fun onError(msg: String) {

        Log.d("TAGGGGER", " isDownloadTestRunning:  onError errr is " + msg)
        viewModel.statusState.value = TestingStatus.Error(msg, "download")
        // downloadFinished stays false here, so the runner's loop ends on the Error status instead
        // of moving on to the upload.
        viewModel.downloadRunning.value = false

    }

    override fun onFinished(report: Double, latency: Int, elapsedTime: Double) {
        Log.d("TAGGGGER", " isDownloadTestRunning:  onFinished")
        val  speedMbps = roundToTwoDecimals(report)
        // From Mbps to the other units: 40.0 Mbps gives 5.0 MB/s (divide by 8) and 5000.0 KB/s
        // (times 125).
        val speedMBps = speedMbps / 8
        val speedKBps = (125 * speedMbps)

        if (viewModel.unit == "KB/s") {
            viewModel.downloadSpeed.value = roundToTwoDecimals(speedKBps)
        } else if (viewModel.unit == "MB/s") {
            viewModel.downloadSpeed.value = roundToTwoDecimals(speedMBps)

        } else {
            // Any unit other than KB/s or MB/s keeps the Mbps value.
            viewModel.downloadSpeed.value = speedMbps

        }

        viewModel.statusState.value = TestingStatus.Finished("download")
        viewModel.downloadFinished.value = true


    }

    override fun onProgress(report: Double, elapsedTime: Double) {
        Log.d("TAGGGGER", " isDownloadTestRunning:  onProgress " + report)
        val  speedMbps = roundToTwoDecimals(report)
        val speedMBps = speedMbps / 8
        val speedKBps = (125 * speedMbps)

        val speed = when(viewModel.unit){
            "KB/s"-> speedKBps
            "MB/s"-> speedMBps
            else-> speedMbps
        }
        viewModel.lastValue.value = speed

        Log.d("SPEED TEST UNIT", " IN Download TEST onProgress:speed test unit " + viewModel.unit + " ")
        // The sample keeps the unconverted Mbps report whatever the unit, with elapsedTime scaled
        // by 1000.
        val sample = SpeedSample((elapsedTime * 1000).toFloat(), report.toFloat())
        viewModel.downloadSamples.update { curr ->
            (curr + sample).toMutableList()
        }
        viewModel.downloadRunning.value = true

    }

    override fun onStart() {
        Log.d("TAGGGGER", " isDownloadTestRunning:  onStart")

        viewModel.statusState.value = TestingStatus.Testing(true, "download")
        viewModel.downloadRunning.value = true

    }
}
