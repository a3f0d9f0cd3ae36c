/*
 * Bundles a hashtag list state with loading and error flags into a view state compared by value;
 * by default it holds an empty loaded list with both flags off.
 */
package app.braverio

class HashtagFollowingListViewState(
	val listState: HashtagListState = HashtagListState.LoadedHashtagList(),
	var isLoading: Boolean = false,
	var isError: Boolean = false
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is HashtagFollowingListViewState) {
			return false
		}

		// LoadedHashtagList declares no equals, so two separate loaded lists compare equal only
		// when they are the same instance.
		if (listState != other.listState) {
			return false
		}

		if (isLoading != other.isLoading) {
			return false
		}

		return isError == other.isError
	}

	override fun hashCode(): Int {
		var result = listState.hashCode()

		result = 31 * result + (if (isLoading) 1 else 0)

		result = 31 * result + (if (isError) 1 else 0)
		return result
	}

	override fun toString(): String = "HashtagFollowingListViewState(listState=$listState, isLoading=$isLoading, isError=$isError)"
}
