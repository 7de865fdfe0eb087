package app.speedtest

/** A speed rounded to two decimals, e.g. 12.345 gives 12.35. */
fun roundToTwoDecimals(value: Double): Double = Math.round(value * 100.0) / 100.0
