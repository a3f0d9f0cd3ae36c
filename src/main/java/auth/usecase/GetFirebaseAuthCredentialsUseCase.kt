/*
 * Declares fetching Firebase auth credentials; getCredentials passes null, so the implementation
 * falls back to the held profile aggregate.
 */
package auth.usecase

import profile.model.ProfileAggregate
import profile4.FirebaseAuthCredentials

interface GetFirebaseAuthCredentialsUseCase {
    suspend operator fun invoke(profileAggregate: ProfileAggregate?): FirebaseAuthCredentials

    /** The credentials for the held aggregate. */
    suspend fun getCredentials(): FirebaseAuthCredentials = invoke(null)
}
