/*
 * Abstraction over fetching the email tied to a Facebook access token; the call may suspend.
 */
package social.login

import com.facebook.AccessToken

interface EmailExtractor {
    suspend fun extractEmailFromFacebook(accessToken: AccessToken): String
}
