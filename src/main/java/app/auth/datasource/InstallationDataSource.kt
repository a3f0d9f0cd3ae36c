/*
 * Supplies the device installation id and a push messaging token.
 */
package app.auth.datasource

// FIREBASE SOURCE
interface InstallationDataSource {
    suspend fun fetchId(): String
    suspend fun fetchTokenAsync(): String
}
