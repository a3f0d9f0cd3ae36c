/*
 * Groups the reaction event names; only ReactionFilterEvent subclasses ReactionsEvent, while the
 * other two objects extend NamedValue directly.
 */
package app.analytics.reactions

import app.ui.events.NamedValue

sealed class ReactionsEvent(
    element: String,
) : NamedValue(element) {
    object ReactionFilterEvent : ReactionsEvent(element = "reaction_filter")

    object FollowFromReactionsEvent : NamedValue(value = "follow_from_reactions")

    object ReactionsListEvent : NamedValue(value = "reactions_list")
}
