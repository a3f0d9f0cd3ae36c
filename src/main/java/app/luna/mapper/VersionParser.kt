/*
 * Pulls the first major.minor.patch run of digits out of a string and builds a Version from it,
 * returning null when there is no match.
 */
package app.luna.mapper

import language2.Version
import logging.Logger

class VersionParser {

    private val versionRegex = Regex("[0-9]+\\.[0-9]+\\.[0-9]+")

    fun parse(versionString: String?): Version? {
        if (versionString != null) {
            try {
                // Text around the match is ignored, so "v1.2.3-beta" gives 1.2.3. A part too large
                // for Int makes toInt throw; the exception is caught and logged, and parse returns
                // null.
                val value = versionRegex.find(versionString.trim())?.value
                if (value != null) {
                    val parts = value.split(".")
                    return Version(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                }
            } catch (e: Exception) {
                Logger.d("Failed to parse version")
            }
        }
        return null
    }
}
