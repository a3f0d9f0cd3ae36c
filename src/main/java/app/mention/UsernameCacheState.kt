package app.mention

import app.mentions3.Mention

/**
 * Only Cached carries a Mention; Initial and Missing carry nothing.
 */
sealed class UsernameCacheState {
    object Initial : UsernameCacheState()
    object Missing : UsernameCacheState()
    data class Cached(val mention: Mention) : UsernameCacheState()
}
