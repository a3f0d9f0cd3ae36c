/*
 * Passes the repository's RxJava Observable of the current user's Availability through unchanged,
 * so subscribers get exactly its emissions.
 */
package app.auth8

import account.Availability
import app.presentation.LoginRepository
import io.reactivex.Observable

class ObserveUserUseCase(
  private val authRepository: LoginRepository
) {
  fun observeUser(): Observable<Availability> {
    return authRepository.observeCurrentUser()
  }
}
