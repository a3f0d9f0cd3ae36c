package app.auth.method

/**
 * How the user authenticates, with the screen it started from (source) and whether the human
 * check dialog is shown.
 */
sealed class AuthMethod {
    abstract val source: String
    abstract val showHumanDialog: Boolean

    data class PasswordMethod(
        val email: String?,
        val password: String,
        val accountAction: AccountAction,
        override val source: String,
        override val showHumanDialog: Boolean,
    ) : AuthMethod()

    data class GoogleMethod(
        val idToken: String?,
        val profileImage: String?,
        val email: String?,
        override val source: String,
        override val showHumanDialog: Boolean,
    ) : AuthMethod()

    data class FacebookMethod(
        val accessToken: String?,
        val email: String?,
        val profileImage: String?,
        override val source: String,
        override val showHumanDialog: Boolean,
    ) : AuthMethod()
}
