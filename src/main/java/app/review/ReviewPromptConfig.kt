/*
 * Exposes a single flag that turns the review prompt on or off.
 */
package app.review

interface ReviewPromptConfig {
    val isReviewPromptEnabled: Boolean
}
