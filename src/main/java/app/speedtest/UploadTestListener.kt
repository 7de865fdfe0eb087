/*
 * Receives upload-test callbacks and writes them into the shared SpeedTestState. onStart and
 * onProgress keep uploadRunning true, and onProgress also publishes the live speed in the chosen
 * unit and appends a raw Mbps sample. onFinished stores the final speed. Both onFinished and
 * onError set testFinished, which ends SpeedTestRunner's polling loop.
 */
package app.speedtest

import android.util.Log
import app.sample.SpeedSample
import com.appsqueeze.speedtest.TestUploader
import com.appsqueeze.speedtest.models.TestingStatus
import kotlinx.coroutines.flow.update

class UploadTestListener( private val viewModel: SpeedTestState) : TestUploader.TestUploadListener {

    override fun onError(msg: String) {
        Log.d("TAG", "onError: in upload test error is " + msg)

        viewModel.statusState.value = TestingStatus.Error(msg, "upload")
        viewModel.uploadRunning.value = false
        // Unlike a download error, an upload error also ends the whole test.
        viewModel.testFinished.value = true
    }

    override fun onFinished(report: Double, latency: Int, elapsedTime: Double) {

        val  speedMbps = roundToTwoDecimals(report)
        val speedMBps = speedMbps / 8
        // Uses the same conversion as downloads: 8 Mbps gives 1.0 MB/s or 1000.0 KB/s.
        val speedKBps = (125 * speedMbps)
        if (viewModel.unit == "KB/s") {

            viewModel.uploadSpeed.value = roundToTwoDecimals(speedKBps)
        } else if (viewModel.unit == "MB/s") {
            viewModel.uploadSpeed.value = roundToTwoDecimals(speedMBps)

        } else {
            viewModel.uploadSpeed.value = speedMbps

        }

        viewModel.statusState.value = TestingStatus.Finished("upload")
        viewModel.uploadRunning.value = false
        // With downloadFinished also set, this makes the runner stop both testers, and
        // testFinished then ends its loop.
        viewModel.uploadFinished.value = true
        viewModel.testFinished.value = true

        Log.d("TAG", "ElapsedTime: in upload test  " + elapsedTime)



    }

    override fun onProgress(report: Double, elapsedTime: Double) {
        // Unlike onFinished, the raw report is used here without passing through roundToTwoDecimals.
        val speedMbps = report
        val speedMBps = speedMbps / 8
        val speedKBps = (125 * speedMbps)
        val speed=when(viewModel.unit){
            "KB/s"-> speedKBps
            "MB/s"-> speedMBps
            else-> speedMbps
        }
        viewModel.lastValue.value=speed

        Log.d("SPEED TEST UNIT", " IN Upload TEST onProgress:speed test unit " + viewModel.unit + " ")
        val sample = SpeedSample((elapsedTime * 1000).toFloat(), report.toFloat())
        // update swaps in a new list holding the extra sample, so the flow receives a value
        // unequal to the old one and emits it.
        viewModel.uploadSamples.update { (it + sample).toMutableList() }
        viewModel.uploadRunning.value = true


    }

    override fun onStart() {
        viewModel.statusState.value = TestingStatus.Testing(true, "upload")
        viewModel.uploadRunning.value = true



    }
}
