/*
 * Immutable record that splits one date's download and upload totals into mobile and Wi-Fi
 * columns.
 */
package app.netstats

data class DataUsageSummary(
    val date: String,
    val mobileDownload: Long,
    val mobileUpload: Long,
    val wifiDownload: Long,
    val wifiUpload: Long
)
