/*
 * Holds free-form app parameters, defaulting to an empty map when none are given.
 */
package app.plugin

data class AppMetadata(
    val params: Map<String, Any> = emptyMap()
)
