/*
 * Declares the app's Room database, with one accessor per DAO and a volatile companion slot for a
 * shared instance.
 */
package com.dalvetix.wifi.internet.speed.meter.data.roomdb

import androidx.room.RoomDatabase
import app.history.AdsRepositoryProvider
import app.history.UsageDatabaseHolder

abstract class TestDataHelper : RoomDatabase() {
    abstract fun historyDao(): AdsRepositoryProvider
    abstract fun dataUsageDao(): UsageDatabaseHolder

    companion object {
        @Volatile
        var INSTANCE: TestDataHelper? = null

    }
}
