/*
 * Implements LinkOpener by only logging a URL-opened event tagged legal_link and menu that carries
 * the URL.
 */
package app.links

import app.analytics4.UrlOpenedEvent
import analytics.TrackerLogger

class AnalyticsLinkOpener(private val analytics: TrackerLogger) : LinkOpener {
    override fun open(url: String) {
        UrlOpenedEvent(
            LegalLinkEvent.LegalLink,
            MenuEvent.Menu,
            mapOf("url" to url)
        ).log(analytics)
    }
}
