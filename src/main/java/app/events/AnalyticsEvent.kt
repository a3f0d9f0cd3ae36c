/*
 * Defines a closed set of analytics events. Each is a singleton object with a fixed snake_case
 * event name that is handed to NamedValue.
 */
package app.events

import app.ui.events.NamedValue

/**
 * Because the class is sealed, a `when` over AnalyticsEvent can cover every event without an else
 * branch.
 */
sealed class AnalyticsEvent(name: String) : NamedValue(name) {
    object GetStartedEvent : AnalyticsEvent("get_started")
    object SetupLaterEvent : AnalyticsEvent("setup_later")
    object UpdateDetailsContinueEvent : AnalyticsEvent("update_details_form_continue")
    object UpdateDetailsBackEvent : AnalyticsEvent("update_details_form_back")
    object SuccessDoneEvent : AnalyticsEvent("success_screen_done")
    object ConfirmationDoneEvent : AnalyticsEvent("confirmation_screen_done")
    object ConfirmationForgotPasswordEvent : AnalyticsEvent("confirmation_screen_forgot_password")
}
