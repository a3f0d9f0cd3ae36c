/*
 * Signs in by handing the custom token straight to the repository's signInAsync.
 */
package auth.usecase

import app.auth4.AuthRepository

class SignInWithCustomTokenUseCaseImpl(private val repo: AuthRepository) :
    SignInWithCustomTokenUseCase {

    override suspend fun invoke(customToken: String) {
        repo.signInAsync(customToken)
    }
}
