/*
 * Reports steps and button taps of the add-credentials flow to the injected analytics logger.
 * Journey-step methods build a UserJourneyEvent under the add_credentials journey, each with a
 * Skipped result. Interaction methods build a UserInteractionEvent from an analytics event,
 * Button2 and Selected, tagged with feature add_credentials. Each method builds one event and logs
 * it at once, and the class holds no state, so calls may come in any order.
 */
package credentials.tracking

import analytics.TrackerLogger
import app.analytics4.JourneyResult
import app.analytics4.UserInteractionEvent
import app.analytics4.UserJourneyEvent
import app.events.AnalyticsEvent
import app.ui.events.Button2
import app.ui.events.Selected

class AddCredentialsTracker constructor(private val analytics: TrackerLogger) : AddCredentialsTracking {

	companion object {}

	override fun trackAlreadyAddedConfirmation() {
		// The step name is the only thing that tells these journey events apart, since the journey
		// and result are the same in all four journey methods.
		UserJourneyEvent(
			journey = "add_credentials",
			step = "already_added_confirmation",
			result = JourneyResult.Skipped,
		).log(analytics)
	}

	override fun trackLandingPage() {
		UserJourneyEvent(
			journey = "add_credentials",
			step = "landing_page",
			result = JourneyResult.Skipped,
		).log(analytics)
	}

	override fun trackSelection() {
		// Only this first argument differs between the interaction methods. The map adds the
		// feature key to the event.
		UserInteractionEvent(
			AnalyticsEvent.GetStartedEvent,
			Button2,
			Selected,
			mapOf("feature" to "add_credentials")
		).log(analytics)
	}

	override fun trackSubmit() {
		UserInteractionEvent(
			AnalyticsEvent.UpdateDetailsBackEvent,
			Button2,
			Selected,
			mapOf("feature" to "add_credentials")
		).log(analytics)
	}

	override fun trackCancel() {
		UserInteractionEvent(
			AnalyticsEvent.ConfirmationDoneEvent,
			Button2,
			Selected,
			mapOf("feature" to "add_credentials")
		).log(analytics)
	}

	override fun trackError() {
		UserInteractionEvent(
			AnalyticsEvent.SetupLaterEvent,
			Button2,
			Selected,
			mapOf("feature" to "add_credentials")
		).log(analytics)
	}

	override fun trackComplete() {
		UserInteractionEvent(
			AnalyticsEvent.UpdateDetailsContinueEvent,
			Button2,
			Selected,
			mapOf("feature" to "add_credentials")
		).log(analytics)
	}

	override fun trackUpdateDetailsSuccess() {
		UserJourneyEvent(
			journey = "add_credentials",
			step = "update_details_success",
			result = JourneyResult.Skipped,
		).log(analytics)
	}

	override fun trackBack() {
		UserInteractionEvent(
			AnalyticsEvent.ConfirmationForgotPasswordEvent,
			Button2,
			Selected,
			mapOf("feature" to "add_credentials")
		).log(analytics)
	}

	override fun trackSkip() {
		UserInteractionEvent(
			AnalyticsEvent.SuccessDoneEvent,
			Button2,
			Selected,
			mapOf("feature" to "add_credentials")
		).log(analytics)
	}

	override fun trackUpdateDetailsForm() {
		UserJourneyEvent(
			journey = "add_credentials",
			step = "update_details_form",
			result = JourneyResult.Skipped,
		).log(analytics)
	}

}
