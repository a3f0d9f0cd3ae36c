/*
 * Recognises single-segment links on one fixed scheme and host as content ids, and unwraps
 * Firebase Dynamic Links from an incoming intent. resolve works synchronously on a URI.
 * resolveIntent returns at once with a deferred that the Firebase task's listeners complete later,
 * so callers must await it.
 */
package app.deeplink2

import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import timber.log.Timber as Logger

class FirebaseDynamicLinkResolver(
        private val firebaseDynamicLink: FirebaseDynamicLinks
): DynamicLinkResolver {

    override fun resolve(deepLinkUri: Uri): DeepLinkResult {
        val toMatch = "https://content.example"
        val pspUri = Uri.parse(toMatch)

        // Requires exactly one path segment: /abc-12 passes, while /a/b or a bare host gives
        // NoLink.
        if (deepLinkUri.pathSegments.size == 1
                && deepLinkUri.host == pspUri.host
                && deepLinkUri.scheme == pspUri.scheme
        ) {
            val id = deepLinkUri.pathSegments.last()
            // Accepts only lowercase letters, digits and hyphens, so an id with uppercase or an
            // underscore yields NoLink.
            if (id.matches(Regex("[0-9a-z-]+"))) {
                return DeepLinkResult.FoundLink(id)
            }
        }

        return DeepLinkResult.NoLink
    }

    override suspend fun resolveIntent(intent: Intent): Deferred<Uri> {
        val deferredDynamicLink: CompletableDeferred<Uri> = CompletableDeferred()

        // Falls back to the intent's own data when no dynamic link is present
        firebaseDynamicLink.getDynamicLink(intent)
                .addOnSuccessListener {
                    // With neither a link nor intent data, the deferred fails, so awaiting callers
                    // get an exception instead of null.
                    pendingDynamicLinkData -> pendingDynamicLinkData?.link?.let() {
                        link -> deferredDynamicLink.complete(link)
                    } ?: intent.data?.let { data ->
                    deferredDynamicLink.complete(data)
                } ?: deferredDynamicLink.completeExceptionally(Exception("No dynamic link found"))
                }
                .addOnFailureListener {
                    Logger.d("Dynamic link failed")
                    // Passes the task's own error on to whoever awaits the deferred.
                    deferredDynamicLink.completeExceptionally(it)
                }

        return deferredDynamicLink
    }
}
