/*
 * Hands out a single UsernameRequestsSynchronizer held by a nested object and created on its first
 * access, so all callers share its state.
 */
package app.di.module

import app.mentions2.UsernameRequestsSynchronizer

class TrackingModule {
    fun provideTracker(): UsernameRequestsSynchronizer {
        return TrackerHolder.getTracker()
    }

    object TrackerHolder {
        private val instance = UsernameRequestsSynchronizer()
        fun getTracker(): UsernameRequestsSynchronizer {
            return instance
        }
    }
}
