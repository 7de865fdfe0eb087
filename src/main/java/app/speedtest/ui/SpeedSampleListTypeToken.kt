/*
 * Gson type token that keeps the List<SpeedSample> element type available at runtime.
 */
package app.speedtest.ui

import app.sample.SpeedSample
import com.google.gson.reflect.TypeToken

class SpeedSampleListTypeToken : TypeToken<List<SpeedSample>>()
