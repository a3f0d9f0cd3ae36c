package authstate

sealed class SignInResult {
    object Pending : SignInResult()
    /**
     * error is nullable, so an Error result may carry no SignInError.
     */
    data class Error(val error: SignInError?) : SignInResult()
}
