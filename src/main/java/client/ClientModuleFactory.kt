package client

import analytics.events.AnalyticsTracker
import app.di3.ClientModule

/**
 * Hands out the analytics tracker that the client module provides.
 */
object ClientModuleFactory {
    @JvmStatic
    fun create(module: ClientModule): AnalyticsTracker = module.provideAnalyticsTracker()
}
