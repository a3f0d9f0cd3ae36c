package app.braverio

/**
 * State of the followed-hashtags screen. The error and loading flags are separate from the list
 * state, so more than one part can show at once.
 */
data class HashtagFollowingViewState(
    val listState: HashtagListState = HashtagListState.LoadedHashtagList(),
    val isError: Boolean = false,
    val isLoading: Boolean = false,
)
