/*
 * Sends the same two Selected interaction events using the DalnoLor elements, but the logger may
 * be null, and then every call does nothing.
 */
package app.analytics.pages

import app.analytics4.UserInteractionEvent
import app.ui.events.Item
import app.ui.events.Selected
import app.ui.events.Button2
import analytics.TrackerLogger

class OptionalFilmPageTracker(
    private val analytics: TrackerLogger?
){

    fun trackFilmGalleryPage() {
       // With ?. the event argument is not even built when no logger was given.
       analytics?.logEvent(
            UserInteractionEvent(
                element = DalnoLorCard,
                type = Item,
                event = Selected
            )
        )
    }

    fun trackFilmDetailPage() {
      analytics?.logEvent(
            UserInteractionEvent(
                element = DalnoLorSeeAllButton,
                type = Button2,
                event = Selected
            )
        )
    }
}
