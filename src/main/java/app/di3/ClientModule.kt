/*
 * Provides analytics helpers, each built around the client that AnalyticsHolder.client() returns
 * at the moment of the call.
 */
package app.di3

import analytics.AnalyticsHolder
import analytics.events.AnalyticsTracker
import analytics.events.AnalyticsTrackerImpl
import app.feed.analytics.FeedEventLogger
import app.feed.analytics.FeedEventLoggerImpl
import vote.VoteAnalytics

class ClientModule {

    fun provideAnalyticsTracker(): AnalyticsTracker {
        // A new tracker is constructed on every call; nothing is cached here.
        return AnalyticsTrackerImpl(AnalyticsHolder.client())
    }

    fun provideFeedEventLogger(): FeedEventLogger {
        return FeedEventLoggerImpl(AnalyticsHolder.client())
    }

    fun provideVoteAnalytics(): VoteAnalytics {
        return VoteAnalytics(AnalyticsHolder.client())
    }

}
