/*
 * Contract for flipping one post's bookmark state and reporting a FeedState.
 */
package bookmarks

import app.feed.state.FeedState

interface ToggleBookmarkedStateUseCase {
    suspend fun execute(postId: String): FeedState
}
