package app.speedtest.ui

import android.util.Log
import app.history.SpeedHistoryWriterDaoImpl
import kotlinx.coroutines.withContext
import compose.local.Navigator
import app.netstats.SpeedTestModel
import app.ping.AdsGlobals

suspend fun popResultCoroutine(
    result: SpeedTestModel?,
    backStack: Navigator,
){
    // A null result throws here, before anything is saved or the screen is popped.
    val model = result!!
    // Store the result in the history before leaving the screen
    val historyWriter = AdsGlobals.historyWriter.value as SpeedHistoryWriterDaoImpl
    withContext(historyWriter.context) {
        historyWriter.saveResult(model)
    }
    // withContext suspends until saveResult returns, so the pop happens only after the save.
    backStack.pop()
    Log.d("testResult", "Content: 2 pop called from result")
}
