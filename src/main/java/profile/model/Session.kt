package profile.model

/**
 * The policy links shown to the user, as read from remote config.
 */
data class Session(
    val termsAndConditions: String,
    val privacyPolicy: String,
    val cookiePolicy: String
)
