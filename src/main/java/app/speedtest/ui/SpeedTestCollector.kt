/*
 * Reacts to the current speed test status. On an error it switches to the next server in the
 * fetched list and restarts the phase that failed; once retries run out, it shows the error dialog
 * instead. When an upload finishes with upload enabled, it builds a result record from the
 * caller's state holders, saves it, and hands it to ShowAdAfterDelay with the ad and navigation
 * objects.
 */
package app.speedtest.ui

import android.app.Activity
import android.content.Context
import android.icu.util.Calendar
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.netstats.SpeedTestModel
import app.speedtest.ServerListState
import app.speedtest.ServerViewModel
import app.speedtest.saveSpeedInfo
import app.speedtest.SpeedTestState
import com.appsqueeze.speedtest.models.Provider
import com.appsqueeze.speedtest.models.STServer
import com.appsqueeze.speedtest.models.TestingStatus
import com.appsqueeze.speedtest.network.ApiStatus
import com.google.gson.Gson
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import cafe.adriel.voyager.navigator.Navigator

class SpeedTestCollector(
    private val statusState: MutableState<TestingStatus>,
    private val serverViewModel: ServerViewModel,
    private val speedTest: SpeedTestState,
    private val selectedServer: MutableState<STServer?>,
    private val errorDialogVisible: MutableState<Boolean>,
    private val progressVisible: MutableState<Boolean>,
    private val uploadEnabled: MutableState<Boolean>,
    private val downloadSpeed: MutableState<Double?>,
    private val unitState: MutableState<String>,
    private val uploadSpeed: MutableState<Double?>,
    private val pingSamples: List<Int>,
    private val jitterSamples: List<Int>,
    private val downloadHistory: MutableState<MutableList<Float>?>,
    private val uploadHistory: MutableState<MutableList<Float>?>,
    private val resultRepository: ServerListState,
    private val ioScope: CoroutineScope,
    private val adsModel: AdsViewModel,
    private val appContext: Context,
    private val hostActivity: Activity,
    private val adsReady: MutableState<Boolean>,
    private val navigator: Navigator
) {

    /**
     * Only the status read here picks the branch. Idle, Canceled and Testing need no action, so
     * each call handles at most one outcome.
     */
    suspend fun collect(scope: CoroutineScope) {
        when (val status = statusState.value) {
            TestingStatus.Idle -> Unit

            TestingStatus.Canceled -> Unit

            is TestingStatus.Error -> {
                val apiStatus = serverViewModel.getStatus().value
                val nextIndex = serverViewModel.serverIndex
                // Retry with the next server while fewer than five have been tried and the list has one.
                if (nextIndex <= 4 && apiStatus is ApiStatus.Success && nextIndex < (apiStatus.list?.size ?: 0)) {
                    // The list is read again from the view model, since the check above already
                    // proved it is a Success.
                    val serverList =
                        (serverViewModel.getStatus().value as ApiStatus.Success).list
                    // serverIndex points at the next untried entry. With three servers and index
                    // 1, list[1] is chosen and the index becomes 2, then list[2] and 3; after
                    // that, 3 < 3 fails and the fallback runs. With a long list, only indexes 1 to
                    // 4 are ever used.
                    serverViewModel.statusFlow.value =
                        (serverList?.get(serverViewModel.serverIndex))
                    serverViewModel.serverIndex++
                    Log.d("TAG", "setNextServer: next server selected")
                    // Resetting the test and giving both graph flows fresh empty lists keeps
                    // samples from the failed server out of the retry.
                    speedTest.reset()
                    speedTest.downloadFlow.value = mutableListOf<Float>()
                    speedTest.uploadFlow.value = mutableListOf<Float>()
                    // The URL is read from the server just chosen. With no URL the test cannot restart, so
                    // the error dialog opens and the progress overlay closes.
                    val url = (serverViewModel.statusFlow.value as? STServer)?.url
                    if (url == null) {
                        this@SpeedTestCollector.errorDialogVisible.value = true
                        this@SpeedTestCollector.progressVisible.value = false
                    } else {
                        speedTest.setServerUrl(url)

                        // The status is read again, and only the phase named by the error's
                        // testType is restarted; any other value ends the test with the error
                        // dialog.
                        val data = this@SpeedTestCollector.statusState.value
                        if ((data as? TestingStatus.Error)?.testType == "download") {
                            speedTest.startDownloadTest()
                        } else if ((this@SpeedTestCollector.statusState.value as? TestingStatus.Error)?.testType == "upload") {
                            speedTest.startUploadTest()
                        } else {
                            this@SpeedTestCollector.errorDialogVisible.value = true
                            this@SpeedTestCollector.progressVisible.value = false
                        }
                    }
                } else {
                    // When retries run out but the list exists, the first server is selected again
                    // and the index is set to 1, so a later run retries from the second entry.
                    if (apiStatus is ApiStatus.Success) {
                        val serverList =
                            (serverViewModel.getStatus().value as? ApiStatus.Success)?.list
                        serverViewModel.statusFlow.value = serverList?.firstOrNull()
                        serverViewModel.serverIndex = 1
                        Log.d("TAG", "setNextServer: test is going to fail")
                    } else {
                        Log.d("TAG", "setNextServer: test is going to fail")
                    }
                    Log.d("TAG", "setNextServer: test is going to fail")
                    // Every path through this fallback shows the error dialog and hides the
                    // progress overlay.
                    this@SpeedTestCollector.errorDialogVisible.value = true
                    this@SpeedTestCollector.progressVisible.value = false
                }

            }

            is TestingStatus.Finished -> {

                // Only a finished upload with upload enabled produces a record; a finished
                // download gets no action here.
                if (status.testtype == "upload" && this@SpeedTestCollector.uploadEnabled.value) {
                    speedTest.reset()
                    val speedModel = Gson().run {
                        // Id is 0. Speeds are the value followed by the unit: 45.2 and "Mbps" give
                        // "45.2 Mbps". Ping samples 12 and 15 become "12,15", and graph histories
                        // are stored as Gson JSON. Missing server or provider fields become empty
                        // strings.
                        SpeedTestModel(
                            0,
                            downloadSpeed = "${this@SpeedTestCollector.downloadSpeed.value} ${this@SpeedTestCollector.unitState.value}",
                            uploadSpeed = "${this@SpeedTestCollector.uploadSpeed.value} ${this@SpeedTestCollector.unitState.value}",
                            testServer = this@SpeedTestCollector.selectedServer.value?.name ?: "",
                            provider = this@SpeedTestCollector.selectedServer.value?.sponsor
                                ?: "",
                            created = Calendar.getInstance().time.toString(),
                            isp = (serverViewModel.serversData.value as? Provider)?.isp
                                ?: "",
                            ipAddress = (serverViewModel.serversData.value as? Provider)?.ipAddress ?: "",
                            pingData = pingSamples.joinToString(","),
                            jitterData = jitterSamples.joinToString(","),
                            downloadGraphData = toJson(this@SpeedTestCollector.downloadHistory.value),
                            uploadGraphData = toJson(this@SpeedTestCollector.uploadHistory.value)
                        )
                    }
                    // Saving runs in the repository's view model scope and the ad step runs in
                    // ioScope, so the two coroutines run independently and neither waits for the
                    // other.
                    resultRepository.viewModelScope.launch {
                        saveSpeedInfo(speedModel)
                    }

                    ioScope.launch {
                        ShowAdAfterDelay(
                            progressVisible,
                            adsModel,
                            appContext,
                            hostActivity,
                            adsReady,
                            speedModel,
                            navigator
                        )
                    }
                }

            }

            is TestingStatus.Testing -> Unit
        }
    }

}
