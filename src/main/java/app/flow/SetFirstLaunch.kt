/*
 * A preference edit that marks the first launch as done by storing false under the first-launch
 * key.
 */
package app.flow

import androidx.datastore.preferences.core.MutablePreferences

class SetFirstLaunch : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.firstLaunchKey] = false
    }
}
