package app.analytics.pages

import app.analytics4.UserInteractionEvent
import app.ui.events.Item
import app.ui.events.Selected
import app.ui.events.Button2
import app.analytics.logging.TrackerLogger

/**
 * The logger may be null. Every call is then a silent no-op.
 */
class OptionalFilmPageTracker(
    private val analytics: TrackerLogger?
){

    /**
     * Sends the race directory card event rather than DailyCardEvent.
     */
    fun trackFilmGalleryPage() {
       analytics?.logEvent(
            UserInteractionEvent(
                event = DalnoLorCard,
                element = Item,
                action = Selected
            )
        )
    }

    fun trackFilmDetailPage() {
      analytics?.logEvent(
            UserInteractionEvent(
                event = DalnoLorSeeAllButton,
                element = Button2,
                action = Selected
            )
        )
    }
}
