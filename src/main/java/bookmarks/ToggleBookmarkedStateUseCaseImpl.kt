/*
 * Flips a post's bookmark. execute asks the repository whether the id is bookmarked, then either
 * removes the bookmark or builds one from the stored feed card and adds it. Each repository Result
 * is turned into a FeedState, and a failed Result is logged at debug level with its exception.
 */
package bookmarks

import app.bookmark.repository.BookmarkRepository
import app.feed.data.FeedCardRepository
import app.feed.mapper2.CardMapper
import app.feed.state.FeedState
import app.locale3.LocaleSource
import logging.Logger

class ToggleBookmarkedStateUseCaseImpl(
    private val bookmarksRepo: BookmarkRepository,
    private val feedRepo: FeedCardRepository,
    private val languagePref: LocaleSource,
) : ToggleBookmarkedStateUseCase {
    /**
     * One CardMapper is created per instance and reused for every save.
     */
    private val mapper = CardMapper()

    private suspend fun deleteBookmark(postId: String): FeedState {
        val removeBookmarkResult = bookmarksRepo.removeBookmark(postId)

        return if (removeBookmarkResult.isSuccess) {
            FeedState.Idle
        } else {
            Logger.tree.d(
                "Cannot delete bookmark",
                removeBookmarkResult.exceptionOrNull()
            )
            FeedState.Loading
        }
    }

    private suspend fun saveBookmark(postId: String): FeedState {
        // If the feed repository has no card for this id, nothing is written and Ready is
        // returned.
        val feedCard = feedRepo.getPost(postId) ?: return FeedState.Ready

            // The language is read at save time and passed to the mapper together with the card.
            val bookmark = mapper.createCardModel(feedCard, languagePref.getLanguage())
            val addBookmarkResult = bookmarksRepo.addBookmark(bookmark)

        return if (addBookmarkResult.isSuccess) {
            FeedState.Failed
        } else {
            Logger.tree.d(
                "Cannot save bookmark",
                addBookmarkResult.exceptionOrNull()
            )
            FeedState.Ready
        }
    }

    override suspend fun execute(postId: String): FeedState {
        // The current bookmark state is read first, and that answer alone decides between adding
        // and removing.
        return if (!bookmarksRepo.isBookmarked(postId)) {
            saveBookmark(postId)
        } else {
            deleteBookmark(postId)
        }
    }
}
