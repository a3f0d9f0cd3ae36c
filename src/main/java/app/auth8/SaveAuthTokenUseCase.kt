/*
 * Stores a token by handing it unchanged to the LoginRepository's saveToken.
 */
package app.auth8

import app.presentation.LoginRepository

class SaveAuthTokenUseCase(
  private val authRepository: LoginRepository,
) {

    fun saveToken(token: String) {
        authRepository.saveToken(token)
    }

}
