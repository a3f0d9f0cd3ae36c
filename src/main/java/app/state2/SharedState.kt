/*
 * Holds process-wide state. The log buffer and both state flows live in the companion object, so
 * every SharedState instance returns the same mutable objects, and a write made through one
 * instance is seen through all of them.
 */
package app.state2

import follow.SuggestedProfilesToFollow
import follow.UserFollower
import kotlinx.coroutines.flow.MutableStateFlow

class SharedState {
    companion object {
        private val logBuffer = StringBuilder()
        private val hashtagStateFlow = MutableStateFlow<List<UserFollower>>(emptyList())
        private val userStateFlow = MutableStateFlow<SuggestedProfilesToFollow?>(null)
    }

    fun getLogBuffer(): StringBuilder = logBuffer

    fun getHashtagStateFlow(): MutableStateFlow<List<UserFollower>> = hashtagStateFlow

    fun getUserStateFlow(): MutableStateFlow<SuggestedProfilesToFollow?> = userStateFlow
}
