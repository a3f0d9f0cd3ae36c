/*
 * Contract for a suspending lookup of a Firebase id string.
 */
package auth.usecase

interface GetFirebaseIdUseCase {
    suspend fun getFirebaseId(): String
}
