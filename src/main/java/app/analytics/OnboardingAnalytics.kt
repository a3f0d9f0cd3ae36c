package app.analytics

import analytics.TrackerLogger
import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent

/**
 * Sends what the user does on the onboarding steps (username, display name) as steps of the
 * "onboarding" journey.
 */
class OnboardingAnalytics(private val analytics: TrackerLogger) {

    private fun logStep(step: String, result: String) {
        UserJourneyEvent("onboarding", step, JourneyResult.Custom(result)).log(analytics)
    }

    fun trackScreenShown() = logStep(USERNAME, "shown")

    fun trackUsernameSaved() = logStep(USERNAME, "saved")

    fun trackAbandonment() = logStep(USERNAME, "abandoned")

    fun trackRetry() = logStep(USERNAME, "retry")

    fun trackShown() = logStep(DISPLAY_NAME, "shown")

    fun trackHidden() = logStep(DISPLAY_NAME, "hidden")

    fun trackDismissed() = logStep(DISPLAY_NAME, "dismissed")

    fun trackSave() = logStep(DISPLAY_NAME, "saved")

    fun trackAbandon() = logStep(DISPLAY_NAME, "abandoned")

    private companion object {
        const val USERNAME = "username"
        const val DISPLAY_NAME = "display_name"
    }
}
