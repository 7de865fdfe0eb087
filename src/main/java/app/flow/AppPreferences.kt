package app.flow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's DataStore preferences. */
object AppPreferences {
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")
}
