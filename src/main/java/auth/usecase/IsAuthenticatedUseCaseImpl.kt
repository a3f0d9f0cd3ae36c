/*
 * Reports whether the current user is anonymous: returns the credentials' isAnonymous flag on
 * AuthSuccess, and true for any other AuthResult, so no user counts as anonymous.
 */
package auth.usecase

import app.auth4.AuthRepository
import account.IsAnonymousUseCase
import profile4.AuthResult

class IsAuthenticatedUseCaseImpl(
    private val firebaseAuthRepository: AuthRepository,
) : IsAnonymousUseCase {
    override fun execute(): Boolean {
        val currentUser = firebaseAuthRepository.getCurrentUser()

        return if (currentUser is AuthResult.AuthSuccess) {
            currentUser.credentials.isAnonymous
        } else {
            true
        }
    }
}
