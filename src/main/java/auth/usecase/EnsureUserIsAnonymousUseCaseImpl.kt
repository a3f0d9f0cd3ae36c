/*
 * Makes sure the session ends up anonymous: it reads the current user from the repository, signs
 * in anonymously when an AuthError comes back, and replaces a non-anonymous user by signing out of
 * tourmalet and then signing in anonymously.
 */
package auth.usecase

import app.auth4.AuthRepository
import app.extensions.logTaggedMessage
import logging.Logger
import com.google.firebase.auth.FirebaseAuth
import profile4.AuthResult

class EnsureUserIsAnonymousUseCaseImpl(
    private val tourmalet: FirebaseAuth,
    private val firebaseAuthRepository: AuthRepository
) : EnsureUserIsAnonymousUseCase {
    override suspend fun invoke() {
        Logger.tree.logTaggedMessage("AuthFeature", "EnsureUserIsAnonymousUseCaseImpl")
        when (val userResult = firebaseAuthRepository.getCurrentUser()) {
            is AuthResult.AuthError -> {
                firebaseAuthRepository.signInAnonymously()
            }
            is AuthResult.AuthSuccess -> {
                // An already anonymous user is left as it is, so repeated calls trigger no new
                // sign-in.
                if (userResult.credentials.isAnonymous.not()) {
                    Logger.tree.logTaggedMessage("AuthFeature", "EnsureUserIsAnonymousUseCaseImpl signing out of tourmalet")
                    // Signing out first drops the non-anonymous user before the anonymous sign-in
                    // runs.
                    tourmalet.signOut()
                    Logger.tree.logTaggedMessage("AuthFeature", "EnsureUserIsAnonymousUseCaseImpl signing in anonymously to tourmalet")
                    firebaseAuthRepository.signInAnonymously()
                }
            }
        }
    }
}
