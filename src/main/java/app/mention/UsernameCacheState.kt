package app.mention

import app.mentions3.Mention

/**
 * Only UsernameCachedExists carries a Mention; Initial and Missing carry nothing.
 */
sealed class UsernameCacheState {
    object Initial : UsernameCacheState()
    object Missing : UsernameCacheState()
    data class UsernameCachedExists(val mention: Mention) : UsernameCacheState()
}
