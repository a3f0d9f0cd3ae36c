/*
 * Represents the hashtag list as loading or loaded, defaulting to no hashtags.
 */
package app.braverio

sealed class HashtagListState {
	object LoadingHashtagList : HashtagListState()
	class LoadedHashtagList(
		val hashtags: List<BraveRioListItem> = listOf()
	) : HashtagListState()
}
