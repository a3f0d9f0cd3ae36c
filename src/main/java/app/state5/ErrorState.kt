package app.state5

/**
 * Error carries the PlaybackError to report; Dismissed and Hidden carry no data.
 */
sealed interface ErrorState {
    data class Error(val errorType: PlaybackError) : ErrorState
    object Dismissed : ErrorState
    object Hidden : ErrorState
}
