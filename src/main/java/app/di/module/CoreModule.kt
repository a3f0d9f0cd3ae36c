/*
 * Provides one MentionsCacheImpl shared by all callers: the nested object creates it on first
 * access, and provideCoreService returns it typed as MentionsCache.
 */
package app.di.module

import app.mentions2.MentionsCache
import app.mentions2.MentionsCacheImpl

class CoreModule {
    fun provideCoreService(): MentionsCache {
        return CoreHolder.getService()
    }

    object CoreHolder {
        private val instance = MentionsCacheImpl()
        fun getService(): MentionsCacheImpl {
            return instance
        }
    }
}
