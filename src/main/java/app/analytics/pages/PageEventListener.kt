/*
 * Maps page load events to user journey logs: it reads pageUniqueID from the event values,
 * resolves it through PageId, and logs a UserJourneyEvent named after that page.
 */
package app.analytics.pages

import app.analytics4.UserJourneyEvent
import app.analytics4.JourneyResult
import app.analytics4.log
import app.analytics6.AnalyticsListener2
import app.analytics6.AnalyticsEvent
import app.analytics6.PageLoad
import app.analytics6.PageLoadError
import com.veltavo.luna.templateengine.PageLoadRequest as EventParams

class PageEventListener : AnalyticsListener2 {
    override fun onEvent(event: AnalyticsEvent, params: EventParams?) {
        val values = event.getValues()
        // The cast gives null when the key is missing, but throws ClassCastException if the value
        // is present and not a String.
        val receivedValue = values["pageUniqueID"] as String?

        val pageId = PageId.fromUniqueId(receivedValue) ?: return
        // Any event other than PageLoad or PageLoadError passes through this when with no effect.
        when (event) {
            is PageLoad -> {
                UserJourneyEvent(
                    journey = pageId.pageName,
                    result = JourneyResult.Skipped
                ).log()
            }

            is PageLoadError -> {
                UserJourneyEvent(
                    journey = pageId.pageName,
                    result = JourneyResult.Cancelled
                ).log()
            }
        }
    }
}
