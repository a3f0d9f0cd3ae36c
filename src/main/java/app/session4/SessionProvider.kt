/*
 * Each call builds a new AnalyticsLinkOpener, using the analytics fetched from AnalyticsHolder at
 * that moment.
 */
package app.session4

import analytics.AnalyticsHolder
import app.links.AnalyticsLinkOpener
import app.links.LinkOpener

class SessionProvider {
    fun createSession(): LinkOpener {
        return AnalyticsLinkOpener(
            analytics = AnalyticsHolder.analytics()
        )
    }
}
