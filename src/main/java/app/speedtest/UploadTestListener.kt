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
        // Ends the runner loop even though the upload never finished.
        viewModel.testFinished.value = true
    }

    override fun onFinished(report: Double, latency: Int, elapsedTime: Double) {

        val  speedBps = roundToTwoDecimals(report)
        val speedBytes = speedBps / 8
        val speedKB = (125 * speedBps)
        if (viewModel.unit == "KB/s") {

            viewModel.uploadSpeed.value = roundToTwoDecimals(speedKB)
        } else if (viewModel.unit == "MB/s") {
            viewModel.uploadSpeed.value = roundToTwoDecimals(speedBytes)

        } else {
            viewModel.uploadSpeed.value = speedBps

        }

        viewModel.statusState.value = TestingStatus.Finished("upload")
        viewModel.uploadRunning.value = false
        viewModel.uploadFinished.value = true
        // testFinished makes the runner loop exit on its next poll.
        viewModel.testFinished.value = true

        Log.d("TAG", "ElapsedTime: in upload test  " + elapsedTime)



    }

    override fun onProgress(report: Double, elapsedTime: Double) {
        // Unlike onFinished, the raw report is used here without passing through roundToTwoDecimals.
        val speedBps = report
        val speedBytes = speedBps / 8
        val speedKB = (125 * speedBps)
        val speed=when(viewModel.unit){
            "KB/s"-> speedKB
            "MB/s"-> speedBytes
            else-> speedBps
        }
        viewModel.lastValue.value=speed

        Log.d("SPEED TEST UNIT", " IN Upload TEST onProgress:speed test unit " + viewModel.unit + " ")
        // Stores elapsed time × 1000 and the raw report, whatever the unit.
        val sample = SpeedSample((elapsedTime * 1000).toFloat(), report.toFloat())
        viewModel.uploadSamples.update { (it + sample).toMutableList() }
        viewModel.uploadRunning.value = true


    }

    override fun onStart() {
        viewModel.statusState.value = TestingStatus.Testing(true, "upload")
        viewModel.uploadRunning.value = true



    }
}
