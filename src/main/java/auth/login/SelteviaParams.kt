/*
 * Module-internal pair of a register-password public key and a challenge path.
 */
package auth.login

internal data class SelteviaParams(
    val registerPasswordPublicKey: String,
    val challengePath: String,
)
