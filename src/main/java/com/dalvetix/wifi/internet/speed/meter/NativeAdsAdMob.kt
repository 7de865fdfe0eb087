package com.dalvetix.wifi.internet.speed.meter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.holder.NativeAdHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

/** Remote Config "new_ad_ids": the JSON of the native ad unit ids, once the fetch has set it. */
var adsIdsJason: String? = null

/**
 * Reads the ad unit ids from json (an array of ids, or an object whose values are ids) and loads a
 * native ad on the main thread, trying the ids in order until one loads. The ad waits in
 * NativeAdHolder.pendingNativeAd.
 */
fun loadNativeAdsAdMob(context: Context, json: String) {
    val ids = try {
        adUnitIdsOf(Gson().fromJson(json, JsonElement::class.java))
    } catch (e: JsonParseException) {
        Log.e("NativeAdsAdMob", "loadNativeAdsAdMob: bad ad ids json: ${e.message}")
        return
    }
    Handler(Looper.getMainLooper()).post { loadNativeAd(context.applicationContext, ids, 0) }
}

private fun adUnitIdsOf(element: JsonElement?): List<String> = when {
    element == null || element.isJsonNull -> emptyList()
    element.isJsonArray -> element.asJsonArray.flatMap { adUnitIdsOf(it) }
    element.isJsonObject -> element.asJsonObject.entrySet().flatMap { adUnitIdsOf(it.value) }
    else -> listOf(element.asString).filter { it.isNotBlank() }
}

private fun loadNativeAd(context: Context, ids: List<String>, index: Int) {
    val adUnitId = ids.getOrNull(index) ?: return
    AdLoader.Builder(context, adUnitId)
        .forNativeAd { ad -> NativeAdHolder.pendingNativeAd = ad }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("NativeAdsAdMob", "loadNativeAdsAdMob: $adUnitId failed: ${error.message}")
                loadNativeAd(context, ids, index + 1)
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}
