/*
 * Takes a LoginRepository and a LunaErrorMapper at construction, and declares no methods.
 */
package app.auth8

import app.errors5.LunaErrorMapper
import app.presentation.LoginRepository

class RegisterUseCase(
  private val authRepository: LoginRepository,
  private val lunaErrorMapper: LunaErrorMapper,
)
