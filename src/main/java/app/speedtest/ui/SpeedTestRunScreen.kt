/*
 * Composes the speed-test run screen. It pulls the shared test state, the server and ads view
 * models and the result store through Koin, keeps local UI flags in remembered states, and mirrors
 * the test state's StateFlows into Compose states. Launched effects keep the server, unit label
 * and speed histories in step with their flows, clear the ping and jitter lists before starting
 * the launcher once, and on each status change hand every holder to SpeedTestCollector.
 * SpeedTestScreenContent renders those same holders inside a Scaffold, so a write from either side
 * recomposes the screen.
 */
package app.speedtest.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.flow.AppPreferences
import app.speedtest.ServerListState
import app.speedtest.ServerViewModel
import app.speedtest.SpeedTestLauncher
import app.speedtest.SpeedTestState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.appsqueeze.speedtest.models.STServer
import com.appsqueeze.speedtest.models.TestingStatus
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.speedtest.theme.AppColors
import kotlin.jvm.internal.Ref

/** The speed-test run screen: its content is SpeedTestScreenContent. */
object SpeedTestRunScreen : Screen {

    val instance: SpeedTestRunScreen get() = this

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val activity = context.findActivity()
        val testState: SpeedTestState = koinInject()
        val serverViewModel: ServerViewModel = koinInject()
        val resultRepository: ServerListState = koinInject()
        val adsViewModel: AdsViewModel = koinViewModel()
        val scope = rememberCoroutineScope()

        val leaveDialogVisible = remember { mutableStateOf(false) }
        val errorDialogVisible = remember { mutableStateOf(false) }
        val progressVisible = remember { mutableStateOf(false) }
        val uploadEnabled = remember { mutableStateOf(true) }
        // Starts true and is handed only to SpeedTestCollector, which may change it.
        val adsReady = remember { mutableStateOf(true) }
        val adViewShown = remember { mutableStateOf(false) }
        // Typed as Any? but always seeded with a MutableState<NativeAdView?> holding null, so the
        // content and its ad code share one holder.
        val adViewRef = remember {
            Ref.ObjectRef<Any?>().apply { element = mutableStateOf<NativeAdView?>(null) }
        }
        // Seeded from the flow's current value so the first frame already has a server; a value
        // that is not an STServer gives null.
        val selectedServer = remember { mutableStateOf(serverViewModel.statusFlow.value as? STServer) }
        val unitLabel = remember { mutableStateOf(testState.unit) }
        val downloadValue = remember { mutableStateOf<Double?>(null) }
        val uploadValue = remember { mutableStateOf<Double?>(null) }
        val downloadHistory = remember { mutableStateOf<MutableList<Float>?>(mutableListOf()) }
        val uploadHistory = remember { mutableStateOf<MutableList<Float>?>(mutableListOf()) }
        // State lists, so each appended ping or jitter recomposes readers.
        val pings = remember { mutableStateListOf<Any?>() }
        val jitters = remember { mutableStateListOf<Any?>() }

        // Writes to these states stay local; the next emission from the flow overwrites them.
        val status = testState.statusState.asMutableState()
        val pingResult = testState.pingResult.asMutableState()
        val gaugeValue = testState.lastValue.asMutableState()
        val pingRunning = testState.pingRunning.asMutableState()
        val downloadRunning = testState.downloadRunning.asMutableState()
        val uploadRunning = testState.uploadRunning.asMutableState()
        val uploadFinished = testState.uploadFinished.asMutableState()

        // Keyed on Unit, each collector runs for as long as the screen is composed and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) { serverViewModel.statusFlow.collect { selectedServer.value = it as? STServer } }
        LaunchedEffect(Unit) { AppPreferences.unitFlow.collect { unitLabel.value = it } }
        LaunchedEffect(Unit) { testState.downloadFlow.collect { downloadHistory.value = it } }
        LaunchedEffect(Unit) { testState.uploadFlow.collect { uploadHistory.value = it } }

        // Each ping/jitter pair is kept for the result; the lists are cleared as the test starts.
        LaunchedEffect(
            pingResult.value,
            block = CollectPairSuspendLambda(pings, pingResult as MutableState<Pair<*, *>>, jitters, null)
                as suspend CoroutineScope.() -> Unit,
        )
        LaunchedEffect(Unit) {
            (ClearAndLoadUrlAction(pings, jitters, selectedServer, testState, null) as suspend CoroutineScope.() -> Unit)
                .invoke(this)
            // The clear-and-load action is awaited first, so the launcher never starts before the
            // lists are emptied.
            SpeedTestLauncher(testState).start()
        }

        val shownStatus = status.value
        LaunchedEffect(shownStatus) {
            // A status that has moved on since is handled by the newer one's effect, so no error is retried twice.
            if (status.value != shownStatus) return@LaunchedEffect
            // Only a Finished status copies the final speed; a testtype other than "download" or
            // "upload" leaves both values unchanged.
            if (shownStatus is TestingStatus.Finished) {
                if (shownStatus.testtype == "download") downloadValue.value = testState.downloadSpeed.value
                if (shownStatus.testtype == "upload") uploadValue.value = testState.uploadSpeed.value
            }
            // collect runs in this effect's scope, so a new status cancels it and starts a fresh
            // collector.
            SpeedTestCollector(
                status, serverViewModel, testState, selectedServer, errorDialogVisible, progressVisible, uploadEnabled,
                downloadValue, unitLabel, uploadValue, pings as List<Int>, jitters as List<Int>,
                downloadHistory, uploadHistory, resultRepository, scope, adsViewModel,
                context.applicationContext, activity, adsReady, navigator,
            ).collect(this)
        }

        // Back only opens the leave dialog; it does not pop the navigator itself.
        BackHandler { leaveDialogVisible.value = true }

        // The casts are unchecked and erased at runtime, so a wrong element type would fail only
        // where a value is read.
        val content = SpeedTestScreenContent(
            leaveDialogVisible, navigator, errorDialogVisible, progressVisible,
            downloadHistory as MutableState<List<Float>>, uploadHistory as MutableState<List<Float>>,
            pingRunning, downloadRunning, gaugeValue, unitLabel, context, uploadRunning, uploadFinished,
            adViewShown, adViewRef, downloadValue as MutableState<Any?>, uploadValue as MutableState<Any?>,
            pingResult,
        )
        // changed = 0 makes the content compare its arguments itself.
        Scaffold(containerColor = AppColors.background) { padding -> content(padding, currentComposer, 0) }
    }
}

/** A Compose state that follows the flow while the caller is composed. */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    // Keyed on the flow, so a different flow gets a fresh state seeded with its current value.
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/**
 * Unwraps ContextWrapper base contexts until an Activity is found; first() throws
 * NoSuchElementException when none is.
 */
private fun Context.findActivity(): Activity =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
