package analytics.events

import app.ui.events.ElementKind

/**
 * Hashtag event type.
 */
object HashtagEventType : ElementKind("hashtag")
