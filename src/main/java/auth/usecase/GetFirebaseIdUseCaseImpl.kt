/*
 * Returns the token repository's ID token as the Firebase id.
 */
package auth.usecase

import app.auth4.TokenRepository

class GetFirebaseIdUseCaseImpl(
    private val repo: TokenRepository
) : GetFirebaseIdUseCase {

    override suspend fun getFirebaseId(): String = repo.getIdToken()
}
