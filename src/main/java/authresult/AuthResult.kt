package authresult

/**
 * Outcome of creating an account or signing in: Success, or Failure with the error that stopped it.
 */
sealed class AuthResult {
    object Success : AuthResult()

    class Failure(val error: Throwable) : AuthResult()
}
