/*
 * Describes a broadcast's type, schedule, video, language, packages and country allow and block
 * lists.
 */
package app.details

data class Broadcast(
    val countryBlacklist: List<String>?,
    val countryWhitelist: List<String>?,
    val schedule: Schedule?,
    val packages: List<String>?,
    val type: BroadcastType,
    val videoId: String?,
    val language: String?
)
