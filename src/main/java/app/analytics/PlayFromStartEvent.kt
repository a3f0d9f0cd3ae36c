/*
 * Singleton NamedValue that VideoAnalyticsTracker.trackPlayFromStart uses as its event name.
 */
package app.analytics

import app.ui.events.NamedValue

object PlayFromStartEvent : NamedValue("play_from_start_button")
