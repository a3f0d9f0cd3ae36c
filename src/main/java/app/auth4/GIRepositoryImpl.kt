/*
 * Implements that contract by handing each call to the session service and rethrowing any caught
 * Exception as the result of AuthErrorMapper.mapToError. Only login also writes the returned token
 * into the token store.
 */
package app.auth4

import app.auth.datasource.AuthSessionService
import app.auth.datasource.TokenStore
import app.auth.mapper.AuthErrorMapper
import app.auth4.AuthRepository2.LoginParams
import app.auth4.AuthRepository2.RegisterAndLoginResponse
import app.auth4.AuthRepository2.RegisterParams

class GIRepositoryImpl(
  private val accountsDataSource: AuthSessionService,
  private val sonicTokenDataSource: TokenStore
) : AuthRepository2 {
  override suspend fun register(params: RegisterParams): RegisterAndLoginResponse {
    try { return accountsDataSource.register(params) } catch (ex: Exception) {
      throw AuthErrorMapper.mapToError(ex)
    }
  }

  override suspend fun login(params: LoginParams): RegisterAndLoginResponse {
    try {
      val tokenResponseDTO = accountsDataSource.signIn(params)
      // Stored after a successful sign-in and before returning; if storing throws, the response is
      // dropped and the mapped error is thrown instead.
      sonicTokenDataSource.storeToken(tokenResponseDTO.token)
      return tokenResponseDTO
    } catch (ex: Exception) {
      throw AuthErrorMapper.mapToError(ex)
    }
  }

  override suspend fun anonymousToken(firebaseInstanceId: String): String {
    try { return accountsDataSource.exchangeInstanceId(firebaseInstanceId) } catch (ex: Exception) {
      throw AuthErrorMapper.mapToError(ex)
    }
  }
}
