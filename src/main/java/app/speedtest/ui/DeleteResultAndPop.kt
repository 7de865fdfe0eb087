package app.speedtest.ui

import android.util.Log
import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cafe.adriel.voyager.navigator.Navigator
import app.netstats.SpeedTestModel

suspend fun deleteResultAndPop(
    result: SpeedTestModel?,
    navigator: Navigator,
){
    // A null result throws here, before anything is deleted or the screen is popped.
    val model = result!!
    // Remove the result from the history before leaving the screen
    val historyDao = TestDataHelper.instance.database().historyDao()
    withContext(Dispatchers.IO) {
        historyDao.delete(model)
    }
    // withContext suspends until delete returns, so the pop happens only after the delete.
    navigator.pop()
    Log.d("testResult", "Content: 2 pop called from result")
}
