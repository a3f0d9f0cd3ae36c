/*
 * Looks up the email of the account behind a Facebook access token. extractEmailFromFacebook moves
 * onto the injected dispatcher, sends a blocking Graph me request asking for id, name and email,
 * and lets the request callback pass the response to handleResponse. Its lambda writes into a
 * local variable that is returned once the request finishes.
 */
package social.login

import androidx.core.os.bundleOf
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

class SocialMediaServiceHelper(private val ioDispatcher: CoroutineDispatcher) : EmailExtractor {

    override suspend fun extractEmailFromFacebook(accessToken: AccessToken): String =
        withContext(ioDispatcher) {
            // Returned unchanged when the response has an error, the JSON is null or the email
            // field is missing, so in those cases callers get an empty string.
            var email = ""

            val parameters = bundleOf(
                "fields" to "id,name,email"
            )

            GraphRequest.newMeRequest(accessToken) { jsonObject, response ->
                handleResponse(response, jsonObject) { fetchedEmail ->
                    email = fetchedEmail
                }
            }.apply {
                this.parameters = parameters
                // Runs the request; its callback stores the email
                executeAndWait()
            }
            return@withContext email
        }

    private fun getEmailFromJson(jsonObject: JSONObject?): String? = jsonObject?.getString("email")

    private fun isValidResponse(response: GraphResponse?): Boolean = response != null && response.error == null

    private fun hasEmail(jsonObject: JSONObject?): Boolean = jsonObject?.has("email") == true

    /**
     * Public, so a response can be handled without a network call; updateEmail runs at most once,
     * and only for an error-free response whose JSON contains email.
     */
    fun handleResponse(
        response: GraphResponse?,
        jsonObject: JSONObject?,
        updateEmail: (String) -> Unit
    ) {
        if (isValidResponse(response) && hasEmail(jsonObject)) {
            getEmailFromJson(jsonObject)?.let {
                updateEmail(it)
            }
        } else {
            Timber.e(EmailExtractionException())
        }
    }

    companion object
}
