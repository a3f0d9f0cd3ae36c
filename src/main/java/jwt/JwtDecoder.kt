package jwt

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the claims of a JSON Web Token (header.payload.signature); the signature is not checked.
 * Throws when the token is not made of three parts or its payload is not base64url JSON.
 */
class JwtDecoder(encodedJwt: String) {
    private val payload: JSONObject

    init {
        val parts = encodedJwt.split('.')
        require(parts.size == 3) { "a JWT has three parts" }
        val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
        payload = JSONObject(json)
    }

    /** The user the token was issued for: its subject claim, or null when absent. */
    fun userId(): String? = payload.optString("sub").ifEmpty { null }
}
