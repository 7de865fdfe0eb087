/*
 * Runs the whole test. It starts the three-ping loop in the background on the view model's scope,
 * then checks the shared flags every 750 ms. The download starts once the pings finish, and the
 * upload starts once the download finishes. The loop ends when testFinished is set or the status
 * becomes an Error.
 */
package app.speedtest

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ping.SpeedTestStateProvider
import com.appsqueeze.speedtest.models.TestingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request

class SpeedTestRunner(private val viewModel: SpeedTestState) {
    suspend fun runSpeedTest(){
        Log.d("TestSpeedTest", "ping testing ")

        val pingHelper = SpeedTestStateProvider(5)
        viewModel.pingRunning.value = true

        val request = Request.Builder().url("https://www.google.com").build()
        val pingTimesMs = mutableListOf<Long>()

        // The ping loop is launched, not awaited, so the polling loop below runs alongside the
        // pings.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PingLoop(pingTimesMs, viewModel, request, pingHelper).run()
        }

        // Drives the download and upload phases once the ping phase has finished
        while (true) {
            if (viewModel.testFinished.value) break
            if (viewModel.statusState.value is TestingStatus.Error) break

            if (viewModel.pingFinished.value && !viewModel.downloadRunning.value && !viewModel.downloadFinished.value) {
                // This is set before the download starts so that the next check does not start a
                // second download.
                viewModel.downloadRunning.value = true
                Log.d("TestSpeedTest", "download testing ")
                viewModel.startDownloadTest()
            }

            if (viewModel.downloadFinished.value && !viewModel.uploadRunning.value) {
                viewModel.prepareUpload()
                delay(1500)
                Log.d("TestSpeedTest", "upload testing ")
                // downloadRunning is cleared only after the 1.5 s pause, just before the upload
                // starts.
                viewModel.downloadRunning.value = false
                viewModel.startUploadTest()
            }

            if (viewModel.downloadFinished.value && viewModel.uploadFinished.value) {
                // When both phases report finished, both testers are stopped; the ?. calls do
                // nothing if a tester is null.
                viewModel.downloader?.stop()
                viewModel.uploader?.stop()
            }

            delay(750)
        }
    }


}
