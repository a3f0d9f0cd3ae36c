package app.auth.model

import app.auth.method.AuthMethod

/**
 * What a newly created account stores in its profile: the Sonic token, the messaging token and the
 * sign-in method it was created with.
 */
data class RequestParams(
    val sonicToken: String,
    val fcmToken: String,
    val authMethod: AuthMethod,
) {
    /** The email and profile image that the sign-in method carried. */
    val user: User
        get() = when (authMethod) {
            is AuthMethod.PasswordMethod -> User(authMethod.email, null)
            is AuthMethod.GoogleMethod -> User(authMethod.email, authMethod.profileImage)
            is AuthMethod.FacebookMethod -> User(authMethod.email, authMethod.profileImage)
        }

    data class User(val email: String?, val profileImg: String?)
}
