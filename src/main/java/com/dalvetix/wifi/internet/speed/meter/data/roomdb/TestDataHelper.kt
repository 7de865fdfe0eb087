/*
 * Declares the app's Room database, with one accessor per DAO and a volatile companion slot for a
 * shared instance.
 */
package com.dalvetix.wifi.internet.speed.meter.data.roomdb

import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import app.history.HistoryDao
import app.history.DataUsageDao

abstract class TestDataHelper : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
    abstract fun dataUsageDao(): DataUsageDao

    companion object {
        @Volatile
        var INSTANCE: TestDataHelper? = null

        val instance: Companion
            get() = this

        /** The shared database, built on first use. */
        fun database(): TestDataHelper = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(BaseApp.instance!!, TestDataHelper::class.java, "speed_test_db")
                .build().also { INSTANCE = it }
        }

    }
}
