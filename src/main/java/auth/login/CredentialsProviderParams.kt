/*
 * Values bundled for a credentials provider, with a flag for adding it.
 */
package auth.login

data class CredentialsProviderParams(
    val selteviaToken: String,
    val selteviaPublicKeyRegisterPassword: String,
    val username: String,
    val password: String,
    val addProvider: Boolean,
)
