/*
 * Writes setHistory under historyRetryKey in DataStore, waits 750 ms after the write completes,
 * then hides the sheet.
 */
package app.speedtest.ui

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.flow.AppPreferences
import kotlinx.coroutines.delay

class DelayedFlagSetter(
    private val setHistory: Boolean,
    private val sheetVisible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        AppPreferences.getDataStore().edit { it[AppPreferences.historyRetryKey] = setHistory }
        delay(750L)
        sheetVisible.value = false
    }
}
