package model

/**
 * The signed-in user as the Sonic user endpoint describes it.
 */
data class UserData(
    val username: Username,
    val selectedProfileId: String
)

data class Username(val value: String?)
