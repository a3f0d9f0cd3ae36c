/*
 * Wraps an exception as the cause under a fixed review-prompt message.
 */
package app.reviewprompt

class ReviewPromptException(rootException: Exception) :
    Exception("Review Prompt request failed", rootException)
