/*
 * Immutable speed-test record: every field is a string except the integer id.
 */
package app.netstats

data class SpeedTestModel(
    @JvmField val id: Int,
    @JvmField val downloadSpeed: String,
    @JvmField val uploadSpeed: String,
    @JvmField val testServer: String,
    @JvmField val provider: String,
    @JvmField val created: String,
    @JvmField val isp: String,
    @JvmField val ipAddress: String,
    @JvmField val downloadGraphData: String,
    @JvmField val uploadGraphData: String,
    @JvmField val pingData: String,
    @JvmField val jitterData: String
)
