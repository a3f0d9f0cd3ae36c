/*
 * Defines the named review-prompt event, whose single case is named review_prompt_requested.
 */
package app.review2

import app.ui.events.NamedValue

sealed class ReviewPromptEvent(name: String) : NamedValue(name) {
    object ReviewPromptRequested : ReviewPromptEvent("review_prompt_requested")
}
