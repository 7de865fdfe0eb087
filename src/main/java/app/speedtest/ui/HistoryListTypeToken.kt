/*
 * Captures List<SpeedSample> as a Gson type, despite generic erasure.
 */
package app.speedtest.ui

import app.sample.SpeedSample
import com.google.gson.reflect.TypeToken

class HistoryListTypeToken : TypeToken<List<SpeedSample>>()
