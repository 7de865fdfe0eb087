package app.flow

class SetFirstLaunch : suspend (y1.b_2) -> Unit {

    /**
     * Writes false under the first-launch key in the given preferences.
     */
    override suspend fun invoke(preferences: y1.b_2) {
        preferences.d(AppPreferences.firstLaunchKey, false)
    }
}
