/*
 * Turns two user actions into analytics events: each method builds one UserInteractionEvent marked
 * Selected and sends it through the injected TrackerLogger.
 */
package app.analytics.pages

import app.analytics4.UserInteractionEvent
import app.ui.events.Item
import app.ui.events.Selected
import app.ui.events.Button2
import analytics.TrackerLogger
import app.analytics.interactions.DailyCardEvent
import app.analytics.interactions.DailyReadMoreEvent

class FilmPageTracker(
    private val analytics: TrackerLogger
) {

    /**
     * Records DailyCardEvent as an Item selection; nothing is returned or checked.
     */
    fun trackFilmGalleryPage() {
            analytics.logEvent(
               UserInteractionEvent(
                 element = DailyCardEvent,
                 type = Item,
                 event = Selected
             )
           )
    }

    /**
     * Same shape as the gallery call, but records DailyReadMoreEvent as a Button2 selection.
     */
    fun trackFilmDetailPage() {
            analytics.logEvent(
            UserInteractionEvent(
                element = DailyReadMoreEvent,
                type = Button2,
                event = Selected
            )
        )
    }
}
