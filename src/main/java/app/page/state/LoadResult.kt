package app.page.state

import app.errors5.LunaHttpError

/**
 * Outcome of a page load. Only Success carries no cause, and the sealed type keeps when-branches
 * exhaustive.
 */
sealed class LoadResult {
    /**
     * The page loaded successfully.
     */
    object Success : LoadResult()

    /**
     * An unknown error happened.
     */
    data class Unknown(val throwable: Throwable) : LoadResult()

    /**
     * An HTTP error was returned.
     */
    data class HttpError(val exception: LunaHttpError) : LoadResult()

    /**
     * An error with the video player.
     */
    data class VideoError(val throwable: Throwable) : LoadResult()
}
