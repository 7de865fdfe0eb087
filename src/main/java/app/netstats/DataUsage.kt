/*
 * Immutable record pairing a date and connection type with its download and upload totals.
 */
package app.netstats

data class DataUsage(
    val date: String,
    val connectionType: String,
    val totalDownloaded: Long,
    val totalUploaded: Long
)
