/*
 * Provides an EventTracker built on the analytics client, and exposes a given RemoteTabVisibility
 * as TabVisibility.
 */
package app.di3

import analytics.AnalyticsHolder
import app.activitytab.RemoteTabVisibility
import app.activitytab.TabVisibility
import app.analytics3.AnalyticsEventTracker
import app.analytics3.EventTracker

class RepositoryModule {

    fun provideRepository(): EventTracker {
        return AnalyticsEventTracker(AnalyticsHolder.client())
    }

    /**
     * Returns the object it receives, only widening its type.
     */
    fun bindImplementation(impl: RemoteTabVisibility): TabVisibility {
        return impl
    }

}
