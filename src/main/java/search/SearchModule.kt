/*
 * Dagger module that supplies SearchAnalytics built on AnalyticsHolder.analytics(); being
 * unscoped, each injection gets a new instance.
 */
package search

import analytics.AnalyticsHolder
import app.search.analytics.SearchAnalytics
import dagger.Module
import dagger.Provides

@Module
class SearchModule {
    
    @Provides
    fun createSearchService(): SearchAnalytics = SearchAnalytics(AnalyticsHolder.analytics())
}
