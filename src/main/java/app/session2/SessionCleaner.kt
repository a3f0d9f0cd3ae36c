/*
 * Cancels all scheduled WorkManager work, then cancels the job in the user scope's context, which
 * stops its coroutines.
 */
package app.session2

import androidx.work.WorkManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SessionCleaner(private val context: Context,
                     private val userScope: CoroutineScope) {
    fun clear() {
        WorkManager.getInstance(context).cancelAllWork()
        userScope.coroutineContext.cancel()
    }
}
