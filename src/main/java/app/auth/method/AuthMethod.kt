package app.auth.method

/**
 * How the user authenticates, with the screen it started from (source) and whether the human
 * check dialog is shown.
 */
sealed class AuthMethod {
    abstract val source: String
    abstract val showHumanDialog: Boolean
    abstract val email: String?

    /**
     * Whether the user opted in to marketing mail with this method: no method of this version
     * carries the choice.
     */
    open val hasMarketingSelected: Boolean get() = false

    data class PasswordMethod(
        override val email: String?,
        val password: String,
        val accountAction: AccountAction,
        override val source: String,
        override val showHumanDialog: Boolean,
    ) : AuthMethod()

    data class GoogleMethod(
        val idToken: String?,
        val profileImage: String?,
        override val email: String?,
        override val source: String,
        override val showHumanDialog: Boolean,
    ) : AuthMethod()

    data class FacebookMethod(
        val accessToken: String?,
        override val email: String?,
        val profileImage: String?,
        override val source: String,
        override val showHumanDialog: Boolean,
    ) : AuthMethod()
}
