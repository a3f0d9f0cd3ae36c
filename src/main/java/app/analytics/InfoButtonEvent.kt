/*
 * Singleton NamedValue that VideoAnalyticsTracker.trackInfoClick uses as its event name.
 */
package app.analytics

import app.ui.events.NamedValue

object InfoButtonEvent: NamedValue("info_button")
