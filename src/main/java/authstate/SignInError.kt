package authstate

/** Why a sign-in failed; [exception] holds the cause. */
data class SignInError(val exception: Exception)
