package app.data

/** The same sample as app.sample.SpeedSample, under the name the Gson type tokens use. */
typealias SpeedSample = app.sample.SpeedSample
