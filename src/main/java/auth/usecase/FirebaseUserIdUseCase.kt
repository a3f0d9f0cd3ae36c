/*
 * Turns the auth repository's current-user result into a Firebase id status. A non-blank id
 * becomes Available, wrapped in UserId. A blank id or an auth error is logged and reported as
 * Unavailable, so callers only ever see these two states.
 */
package auth.usecase

import app.auth4.AuthRepository
import app.errors6.FirebaseIdError
import logging.Logger
import profile4.AuthResult
import profile4.UserId

class FirebaseUserIdUseCase(private val firebaseAuthRepo: AuthRepository) : FirebaseIdStatusProvider {

    override fun execute(): FirebaseIdStatusProvider.FirebaseIdStatus {
        val firebaseId = firebaseAuthRepo.getCurrentUser()

        return when (firebaseId) {
            is AuthResult.AuthSuccess -> {
                val userIdOrNull = firebaseId.credentials.firebaseAuthID
                // Blank covers both empty and whitespace-only ids, so an id of "  " is logged and
                // treated as Unavailable instead of being wrapped.
                if (userIdOrNull.isNotBlank()) {
                    FirebaseIdStatusProvider.FirebaseIdStatus.Available(UserId(userIdOrNull))
                } else {
                    Logger.e(FirebaseIdError("User Id is unavailable as it is blank"))
                    FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable
                }
            }
            is AuthResult.AuthError -> {
                Logger.e(FirebaseIdError("User Id is unavailable due to FirebaseAuthCredResult.Error"))
                FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable
            }
        }
    }
}
