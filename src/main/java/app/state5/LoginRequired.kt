package app.state5

/**
 * Pairs a video id with its title; WatchState holds one, null when not set.
 */
data class LoginRequired(
    val videoId: String,
    val videoTitle: String
)
