/*
 * Models the following list as empty, loading, or loaded with its FollowLabel entries.
 */
package app.braverio

import followlabel.FollowLabel

sealed class FollowingListState {
	object EmptyFollowingList : FollowingListState()
	object LoadingFollowingList : FollowingListState()
	class LoadedFollowingList(val data: List<FollowLabel>) : FollowingListState()
}
