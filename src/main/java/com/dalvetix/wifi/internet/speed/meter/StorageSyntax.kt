package com.dalvetix.wifi.internet.speed.meter

import android.content.Context

/** The app's stored settings (selectMode …), in its own SharedPreferences. */
object StorageSyntax {
    private val preferences
        get() = BaseApp.instance!!.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    /** Stores [value] under [key] (e.g. "selectMode" = "Light" | "Dark", read by MainActivity at start). */
    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
