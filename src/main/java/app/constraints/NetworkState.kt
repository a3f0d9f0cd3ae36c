/*
 * Network connection flags: connected, validated, metered and not roaming.
 */
package app.constraints

internal data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
