/*
 * Turns a link URI into a result, or an intent into a pending URI.
 */
package app.deeplink2

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Deferred

interface DynamicLinkResolver {

    fun resolve(deepLinkUri: Uri): DeepLinkResult
    suspend fun resolveIntent(intent: Intent): Deferred<Uri?>
}
