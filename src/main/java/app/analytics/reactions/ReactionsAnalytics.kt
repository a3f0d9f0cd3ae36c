/*
 * Turns reaction-screen actions into analytics events: each method builds one UserInteractionEvent
 * or UserJourneyEvent and logs it straight away to the injected TrackerLogger. The class holds no
 * state, so its methods can be called in any order.
 */
package app.analytics.reactions

import app.ui.events.Button2 as Button
import app.ui.events.Item
import app.ui.events.ScrolledToEnd
import app.ui.events.Selected
import app.ui.events.Tab
import app.ui.events.Unselected
import analytics.TrackerLogger
import app.analytics4.JourneyResult
import app.analytics4.UserInteractionEvent
import app.analytics4.UserJourneyEvent

class ReactionsAnalytics(
    private val analytics: TrackerLogger,
) {
    /**
     * A null sequence is still logged, because Kotlin's toString on null gives the text "null" as
     * the tab_name.
     */
    fun trackTabSelected(sequence: CharSequence?) {
        UserInteractionEvent(
            element = ReactionsEvent.ReactionFilterEvent,
            type = Tab,
            event = Selected,
            context = mapOf("tab_name" to sequence.toString()),
        ).log(analytics)
    }

    /**
     * Logs the same element and context as trackFollowFromReactions, but with Selected instead of
     * Unselected; item_id carries the current user and user_id the user being followed.
     */
    fun trackFollowStarted(
        currentUserId: String,
        userToFollowId: String,
    ) {
        UserInteractionEvent(
            element = ReactionsEvent.FollowFromReactionsEvent,
            type = Button,
            event = Selected,
            context =
                mapOf(
                    ATTR_ITEM_ID to currentUserId,
                    ATTR_USER_ID to userToFollowId,
                ),
        ).log(analytics)
    }

    fun trackReactionsListOpened() {
        UserInteractionEvent(
            element = ReactionsEvent.ReactionsListEvent,
            type = Item,
            event = ScrolledToEnd,
        ).log(analytics)
    }

    /**
     * Logged as a journey rather than an interaction, and always with the Skipped result.
     */
    fun trackReactionsBreakdownOpened() {
        UserJourneyEvent(
            journey = "reactions_breakdown",
            result = JourneyResult.Skipped,
        ).log(analytics)
    }

    fun trackFollowFromReactions(
        currentUserId: String,
        userToFollowId: String,
    ) {
        UserInteractionEvent(
            element = ReactionsEvent.FollowFromReactionsEvent,
            type = Button,
            event = Unselected,
            context =
                mapOf(
                    ATTR_ITEM_ID to currentUserId,
                    ATTR_USER_ID to userToFollowId,
                ),
        ).log(analytics)
    }

    /**
     * Context keys shared by both follow events.
     */
    private companion object {
        private const val ATTR_ITEM_ID = "item_id"
        private const val ATTR_USER_ID = "user_id"
    }
}
