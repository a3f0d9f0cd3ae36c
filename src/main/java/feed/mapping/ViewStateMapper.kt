/*
 * Turns follow domain items into UI labels, and turns hashtag lists into a following view state
 * that marks which hashtags the current user already follows.
 */
package feed.mapping

import app.braverio.BraveRioListItem
import app.braverio.HashtagFollowingViewState
import app.braverio.HashtagListState
import follow.FollowItem
import follow.BraveRio
import followlabel.FollowLabel

class ViewStateMapper {

  fun mapDomainItems(domain: List<FollowItem>): List<FollowLabel> {
    return domain.map {
      // Hashtag items show at most three display names joined with ", ". With the empty truncation
      // marker, five follows give "a, b, c, " and set addSuffix true, while three follows give "a,
      // b, c" and false.
      when (it) {
        is FollowItem.HashtagFollowsItem -> FollowLabel.TextLabel(
            description = it.hashtagFollows.joinToString(limit = 3, truncated = "") { follow ->
              follow.displayName
            },
            addSuffix = it.hashtagFollows.size > 3
        )

        is FollowItem.UserFollowerItem -> FollowLabel.FollowerLabel(it.userFollower)
      }
    }
  }

  fun mapHashtags(
      hashtagList: List<BraveRio>,
      observedCurrentUsersHashtagList: List<BraveRio>
  ): HashtagFollowingViewState {
    // An empty list maps to the loading state, so an empty result and a list not yet loaded look
    // the same.
    return if (hashtagList.isEmpty()) {
      HashtagFollowingViewState(HashtagListState.LoadingHashtagList)
    } else {
      // Follow status is matched by name with a linear scan of the current user's list for each
      // hashtag.
      HashtagFollowingViewState(HashtagListState.LoadedHashtagList(hashtagList.map { hashtag ->
        val userFollows =
          observedCurrentUsersHashtagList.any { hashtag.name == it.name }
        BraveRioListItem(
            hashtag.name,
            hashtag.displayName,
            userFollows
        )
      }))
    }

  }
}
