package app.analytics.interactions

import app.ui.events.NamedValue

/**
 * Element name FilmPageTracker sends when a film gallery card is selected.
 */
object DailyCardEvent : NamedValue("daily_card")
