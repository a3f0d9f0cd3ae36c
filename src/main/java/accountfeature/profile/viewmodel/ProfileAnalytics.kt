package accountfeature.profile.viewmodel

import analytics.TrackerLogger
import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent

/**
 * Sends the edits saved on the edit-profile screen as steps of the "edit_profile" journey.
 */
class ProfileAnalytics(private val analytics: TrackerLogger) {

    private fun logStep(step: String, result: String) {
        UserJourneyEvent("edit_profile", step, JourneyResult.Custom(result)).log(analytics)
    }

    fun trackDisplayNameAddedEvent() = logStep("display_name", "added")

    fun trackDisplayNameEditedEvent() = logStep("display_name", "edited")

    fun trackUserNameEditedEvent() = logStep("username", "edited")
}
