package analytics

import app.ui.events.NamedValue

/** The highlight cards of a race's watch feed, sent as the element of their click events. */
object HighlightsElement : NamedValue("highlights")
