/*
 * Separates screen failures by kind, and each variant here carries an optional cause, either a
 * Throwable or a LunaUnexpectedError.
 */
package app.feed2

import app.errors5.LunaUnexpectedError

internal sealed class ScreenError {
    data class VideoFetchingError(val throwable: Throwable?) : ScreenError()
    data class PageRenderingError(val throwable: Throwable?) : ScreenError()
    data class LunaUnexpectedEvent(val lunaUnexpectedError: LunaUnexpectedError?) : ScreenError()
}
