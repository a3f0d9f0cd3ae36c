package app.analytics

/**
 * Tracks what the user does with the display-name prompt of the main screen.
 */
interface DisplayNameAnalytics {
    fun trackDisplayNamePromptShown()

    fun trackDisplayPromptCancelled()

    fun trackDisplayPromptAccepted()
}
