package app.netstats

/**
 * Speeds and graph data are held as strings; equality also compares id.
 */
data class SpeedTestModel(
    val id: Int,
    val downloadSpeed: String,
    val uploadSpeed: String,
    val testServer: String,
    val provider: String,
    val created: String,
    val isp: String,
    val ipAddress: String,
    val downloadGraphData: String,
    val uploadGraphData: String,
    val pingData: String,
    val jitterData: String
)
