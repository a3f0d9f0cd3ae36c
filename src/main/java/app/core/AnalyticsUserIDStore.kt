/*
 * Loads one analytics user id from the default shared preferences and hands it to readers.
 * initStore queues the load on the analytics executor. If the load has not finished when userId is
 * read, the getter loads it on the calling thread instead. The volatile flag is checked before and
 * again inside the write lock, so the preference read succeeds at most once, and readers take the
 * read lock to see the stored value.
 */
package app.core

import android.preference.PreferenceManager
import android.util.Log
import app.errors.AppInfo
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

internal object AnalyticsUserIDStore {

    private val TAG: String = AnalyticsUserIDStore::class.java.simpleName
    private const val ANALYTICS_USER_ID_KEY = "com.facebook.appevents.AnalyticsUserIDStore.userID"

    @Volatile
    private var loaded = false
    private var storedUserId: String? = null
    private val lock = ReentrantReadWriteLock()

    @JvmStatic
    val userId: String?
        get() {
            if (!loaded) {
                Log.w(TAG, "initStore should have been called before calling setUserID")
                loadUserId()
            }
            lock.readLock().withLock {
                return storedUserId
            }
        }

    private fun loadUserId() {
        if (!loaded) {
            lock.writeLock().withLock {
                // The flag is checked again under the lock, so a thread that waited behind another
                // thread's load does not read preferences a second time.
                if (!loaded) {
                    storedUserId = PreferenceManager.getDefaultSharedPreferences(AppInfo.applicationContext())
                        .getString(ANALYTICS_USER_ID_KEY, null)
                    loaded = true
                }
            }
        }
    }

    @JvmStatic
    fun initStore() {
        if (loaded) {
            return
        }
        AppEventsLogger.getAnalyticsExecutor().execute { loadUserIdOnExecutor() }
    }

    private fun loadUserIdOnExecutor() {
        loadUserId()
    }
}
