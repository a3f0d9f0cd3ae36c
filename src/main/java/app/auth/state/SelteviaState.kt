package app.auth.state

/**
 * What the Seltevia challenge gave for the credentials being added: the public key fetched before
 * the challenge opens and the token it returns.
 */
data class SelteviaState(
    val token: String = "",
    val publicKey: String = "",
    val addProvider: Boolean = true
)
