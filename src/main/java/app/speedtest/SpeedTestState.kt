package app.speedtest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sample.SpeedSample
import com.appsqueeze.speedtest.TestDownloader
import com.appsqueeze.speedtest.TestUploader
import com.appsqueeze.speedtest.models.TestingStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The speed-test view model: the flags, values and samples of one run, which [SpeedTestRunner],
 * [PingLoop] and the download/upload listeners drive, and the TestDownloader/TestUploader of the
 * server set by [setServerUrl].
 */
class SpeedTestState(val httpClient: OkHttpClient = OkHttpClient()) : ViewModel() {

    val statusState = MutableStateFlow<TestingStatus>(TestingStatus.Testing(false, ""))

    val pingRunning = MutableStateFlow(false)
    val pingFinished = MutableStateFlow(false)
    val downloadRunning = MutableStateFlow(false)
    val downloadFinished = MutableStateFlow(false)
    val uploadRunning = MutableStateFlow(false)
    val uploadFinished = MutableStateFlow(false)
    val testFinished = MutableStateFlow(false)

    /** "Mbps", "MB/s" or "KB/s"; SpeedTestLauncher sets it from the settings. */
    var unit: String = "Mbps"

    val downloadSpeed = MutableStateFlow(0.0)
    val uploadSpeed = MutableStateFlow(0.0)

    /** The latest progress value in [unit], shown by the gauge. */
    val lastValue = MutableStateFlow(0.0)

    val downloadSamples = MutableStateFlow<MutableList<SpeedSample>>(mutableListOf())
    val uploadSamples = MutableStateFlow<MutableList<SpeedSample>>(mutableListOf())

    /** The chart series: the speeds of the samples, in arrival order. */
    val downloadFlow = MutableStateFlow<MutableList<Float>>(mutableListOf())
    val uploadFlow = MutableStateFlow<MutableList<Float>>(mutableListOf())

    /** The latest ping (ms) and jitter (ms). */
    val pingResult = MutableStateFlow(0L to 0.0)

    var downloader: TestDownloader? = null
    var uploader: TestUploader? = null

    private var serverUrl: String? = null
    private var testJob: Job? = null

    init {
        viewModelScope.launch {
            downloadSamples.collect { samples -> downloadFlow.value = samples.map { it.speed }.toMutableList() }
        }
        viewModelScope.launch {
            uploadSamples.collect { samples -> uploadFlow.value = samples.map { it.speed }.toMutableList() }
        }
    }

    fun setServerUrl(url: String) {
        serverUrl = url
    }

    fun loadUrl(url: String) = setServerUrl(url)

    /** Starts a test from the ping phase, or stops the one running. */
    fun startStopTest() {
        if (testJob?.isActive == true) {
            stopTest()
            return
        }
        stopTransfers()
        listOf(pingRunning, pingFinished, downloadRunning, downloadFinished, uploadRunning, uploadFinished, testFinished)
            .forEach { it.value = false }
        downloadSpeed.value = 0.0
        uploadSpeed.value = 0.0
        pingResult.value = 0L to 0.0
        reset()
        statusState.value = TestingStatus.Testing(false, "")
        testJob = viewModelScope.launch { SpeedTestRunner(this@SpeedTestState).runSpeedTest() }
    }

    /** Cancels the running test and its transfers. */
    fun stopTest() {
        testJob?.cancel()
        testJob = null
        stopTransfers()
        statusState.value = TestingStatus.Canceled
    }

    fun startDownloadTest() {
        downloadRunning.value = true
        downloader?.stop()
        downloader = TestDownloader(serverUrl.orEmpty(), DownloadTestListener(this)).also { it.start() }
        // A retry after the runner stopped on the error carries the run on to the upload phase.
        if (testJob?.isActive != true) {
            testJob = viewModelScope.launch { SpeedTestRunner(this@SpeedTestState).runSpeedTest() }
        }
    }

    /** Closes the download side before the upload starts. */
    fun prepareUpload() {
        downloader?.stop()
        downloader = null
    }

    fun startUploadTest() {
        uploadRunning.value = true
        uploader?.stop()
        uploader = TestUploader(serverUrl.orEmpty(), UploadTestListener(this)).also { it.start() }
    }

    /** Clears the status, the gauge value and the samples of the last run. */
    fun reset() {
        statusState.value = TestingStatus.Idle
        lastValue.value = 0.0
        downloadSamples.value = mutableListOf()
        uploadSamples.value = mutableListOf()
    }

    private fun stopTransfers() {
        downloader?.stop()
        uploader?.stop()
        downloader = null
        uploader = null
    }

    override fun onCleared() {
        stopTransfers()
    }
}
