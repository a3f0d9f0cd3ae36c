package authstate

sealed class SignInResult {
    object Pending : SignInResult()
    /**
     * error is nullable, so a Failure result may carry no SignInError.
     */
    data class Failure(val error: SignInError?) : SignInResult()
}
