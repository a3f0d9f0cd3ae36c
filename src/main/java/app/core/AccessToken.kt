package app.core

import com.facebook.AccessToken as AccessTokenSource
import com.facebook.FacebookSdk as AppInfo
import com.facebook.internal.Utility
import java.io.ObjectStreamException
import java.io.Serializable

class AccessToken : Serializable {
    /**
     * Gets the access token
     *
     * @return access token string
     */
    val token: String?

    /**
     * Gets the AppId associated with this access token
     *
     * @return AppId string
     */
    val applicationId: String

    /**
     * Construct a new instance from the given access token and the current application id.
     *
     * @param accessToken     Access token to take the token string from.
     */
    constructor(accessToken: AccessTokenSource) : this(accessToken.token, AppInfo.getApplicationId())

    constructor(accessTokenString: String?, applicationId: String) {
        // An empty token string is stored as null.
        token = if (Utility.isNullOrEmpty(accessTokenString)) {
            null
        } else accessTokenString
        this.applicationId = applicationId
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        // Serialization writes a SerializationProxy instead of this object, so the stored form
        // holds only the token and application id.
        return SerializationProxy(token, applicationId)
    }

    /**
     * Compares the current AccessToken with another and returns whether or not they have the same
     * accessTokenString and ID.
     *
     * @param other The other AccessToken to compare to.
     * @return True if the two AccessTokens have the same accessTokenString and ID.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AccessToken) {
            return false
        }
        return Utility.areObjectsEqual(other.token, token) &&
            Utility.areObjectsEqual(other.applicationId, applicationId)
    }

    /**
     * Returns a hash code for the current AccessToken.
     *
     * @return The hash code for the current AccessToken.
     */
    override fun hashCode(): Int {
        // A null token hashes as 0; equal tokens and ids give equal hashes, matching equals.
        var result = token?.hashCode() ?: 0
        result = result xor applicationId.hashCode()
        return result
    }

    class SerializationProxy(
        private val token: String?,
        private val applicationId: String
    ) : Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            // Rebuilding through the constructor reapplies its rules, so an empty token read back
            // becomes null.
            return AccessToken(token, applicationId)
        }

        companion object {
            /**
             * Changing this value makes previously serialized proxies unreadable.
             */
            private const val serialVersionUID = -2488473066578201069L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
