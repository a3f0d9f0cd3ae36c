/*
 * Defines how to write one user property value under a key.
 */
package app.solvenia

interface UserPropertyRepository {
    fun saveUserProperty(userId: String, userPropertyKey: String, userProperties: String)
}
