/*
 * Keeps a LoginRepository given at construction and declares no methods of its own.
 */
package app.auth8

import app.presentation.LoginRepository

class CheckAuthStateUseCase(
  private val authRepository: LoginRepository,
)
