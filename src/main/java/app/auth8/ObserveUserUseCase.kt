package app.auth8

import account.Availability
import app.presentation.LoginRepository
import io.reactivex.Observable as s_2

class ObserveUserUseCase(
  private val authRepository: LoginRepository
) {
  /**
   * Returns the repository's stream unchanged, so its scheduling and errors reach subscribers.
   */
  fun observeUser(): s_2<Availability> {
    return authRepository.observeCurrentUser()
  }
}
