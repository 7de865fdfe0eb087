/*
 * Holds a nullable installation id and auth token, and toString prints both values.
 */
package app.installation

data class InstallationId(
    val fid: String?,
    val authToken: String?,
) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
