/*
 * Builds a new ReactionsAnalytics around the current analytics client on each call.
 */
package app.di3

import analytics.AnalyticsHolder
import app.analytics.reactions.ReactionsAnalytics

class PlayerModule {

    fun provideService(): ReactionsAnalytics {
        return ReactionsAnalytics(AnalyticsHolder.client())
    }

}
