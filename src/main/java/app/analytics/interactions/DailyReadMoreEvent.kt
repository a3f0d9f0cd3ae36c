package app.analytics.interactions

import app.ui.events.NamedValue

/**
 * Element name FilmPageTracker sends when the read-more button of a film detail page is selected.
 */
object DailyReadMoreEvent : NamedValue("daily_read_more")
