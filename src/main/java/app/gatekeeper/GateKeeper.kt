/*
 * Immutable pairing of a name with a boolean flag value; the registry keys these by name.
 */
package app.gatekeeper

data class GateKeeper constructor(val name: String, val value: Boolean)
