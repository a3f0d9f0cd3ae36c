/*
 * Returns the current user's Availability in one synchronous call, passed through unchanged from
 * the LoginRepository.
 */
package app.auth8

import account.Availability
import app.presentation.LoginRepository

class GetCurrentUserUseCase(
  private val authRepository: LoginRepository
) {
  fun getCurrentUser(): Availability {
    return authRepository.getCurrentUser()
  }
}
