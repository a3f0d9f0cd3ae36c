/*
 * Hashtag feed header state; the defaults give a hidden, refreshing header with no error.
 */
package post.viewstate

import app.feed.model2.PlaceholderState

data class HashtagFeedHeaderViewState(
  val hashtagName: String = "",
  val hashtagDisplayName: String = "",
  val braveRioBtnState: PlaceholderState = PlaceholderState.Refreshing,
  val error: Boolean = false,
  val visible: Boolean = false
)
