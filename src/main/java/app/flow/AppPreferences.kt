package app.flow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The app's DataStore preferences: first launch, speed unit, chosen server, data monitoring. */
object AppPreferences {
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

    val firstLaunchKey = booleanPreferencesKey("first_launch")
    val historyRetryKey = booleanPreferencesKey("history_retry")
    val unitKey = stringPreferencesKey("speed_unit")
    val serverKey = stringPreferencesKey("server_name")
    val dataMonitorKey = booleanPreferencesKey("data_monitor")

    fun getDataStore(): DataStore<Preferences> = BaseApp.instance!!.dataStore

    /** True until the first launch has been recorded (SetFirstLaunch writes false). */
    val firstLaunchFlow: Flow<Boolean>
        get() = getDataStore().data.map { it[firstLaunchKey] ?: true }.distinctUntilChanged()

    /** The speed unit: "Mbps" (the default), "MB/s" or "KB/s". */
    val unitFlow: Flow<String>
        get() = getDataStore().data.map { it[unitKey] ?: "Mbps" }.distinctUntilChanged()

    /** The name of the server the user chose. */
    val serverFlow: Flow<String>
        get() = getDataStore().data.map { it[serverKey] ?: "" }.distinctUntilChanged()

    val dataMonitorFlow: Flow<Boolean>
        get() = getDataStore().data.map { it[dataMonitorKey] ?: false }.distinctUntilChanged()

    suspend fun setUnit(unit: String) {
        getDataStore().edit { it[unitKey] = unit }
    }

    suspend fun setServer(name: String) {
        getDataStore().edit { it[serverKey] = name }
    }

    suspend fun setDataMonitor(enabled: Boolean) {
        getDataStore().edit { it[dataMonitorKey] = enabled }
    }
}
