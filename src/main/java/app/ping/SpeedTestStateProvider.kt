/*
 * Works as one Function0 whose variant picks what each invoke returns or does: the history DAO,
 * the app instance, a new MutableStateFlow seeded with a starting value, the app's dataStore, or a
 * lookup map, or it sets AdsScreen flags and returns Unit. Nothing is cached, so every call of a
 * flow variant builds a new flow.
 */
package app.ping

import app.flow.AppPreferences
import app.speedtest.ui.AdsScreen
import com.appsqueeze.speedtest.models.TestingStatus
import com.appsqueeze.speedtest.network.ApiStatus
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper
import kotlin.text.CharDirectionality
import kotlinx.coroutines.flow.MutableStateFlow

class SpeedTestStateProvider(private val variant: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (variant) {
        0 -> TestDataHelper.instance.database().historyDao()
        1 -> TestDataHelper.instance.database().historyDao()
        // Throws NullPointerException while BaseApp.instance is still null.
        2 -> BaseApp.instance!!
        3 -> BaseApp.instance!!
        4 -> MutableStateFlow(ApiStatus.Loading)
        5 -> MutableStateFlow(TestingStatus.Testing(false, ""))
        6 -> MutableStateFlow(0.0)
        7 -> MutableStateFlow(arrayListOf<Any?>())
        8 -> MutableStateFlow(arrayListOf<Any?>())
        9 -> Unit
        10 -> {
            val app = BaseApp.instance!!
            with(AppPreferences) { app.dataStore }
        }
        // Complete is written as true only while no ad load is pending, so after variant 13 has
        // run this writes false.
        11 -> { AdsScreen.isAdLoadingComplete.value = !AdsScreen.adLoadPending; kotlin.Unit }
        12 -> Unit
        13 -> { AdsScreen.adLoadPending = true; kotlin.Unit }
        14 -> { AdsScreen.adShowPending = true; kotlin.Unit }
        15 -> Unit
        16 -> Unit
        else -> CharDirectionality.entries.associateBy { it.value }
    }
}
