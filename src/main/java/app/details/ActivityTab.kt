/*
 * Holds one activity tab's id, localisation key and optional package list.
 */
package app.details

data class ActivityTab(
    val id: String,
    val locKey: String,
    val packages: List<String>?
)
