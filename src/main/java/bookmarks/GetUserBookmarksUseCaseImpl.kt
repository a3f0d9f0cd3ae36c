/*
 * Streams bookmarks for the current id. The id status is read once, when execute is called, and it
 * decides which flow is returned. With no id available, the caller gets an empty flow. With an id,
 * the caller gets the repository stream for that id, and any error in it is logged and not passed
 * on.
 */
package bookmarks

import app.bookmark.repository.BookmarkRepository
import auth.usecase.FirebaseIdStatusProvider as GetFirebaseIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import logging.Logger
import app.bookmark.model.Bookmark

class GetUserBookmarksUseCaseImpl(
    private val bookmarksRepo: BookmarkRepository,
    private val getFirebaseIdUC: GetFirebaseIdUseCase
) : GetUserBookmarksUseCase {

    override fun execute(): Flow<List<Bookmark>> {
        return when (val currentId = getFirebaseIdUC.execute()) {
            is GetFirebaseIdUseCase.FirebaseIdStatus.Unavailable -> {
                // flowOf() with no values completes at once, so collectors finish without
                // receiving any list.
                return flowOf()
            }

            is GetFirebaseIdUseCase.FirebaseIdStatus.Available -> {
                bookmarksRepo.observeUserBookmarks(currentId.firebaseId.id)
                    .catch { e ->
                        Logger.tree.d("Error BookmarksUseCaseImpl.getBookmarks ${e.cause} ${e.message}")
                        // Each error is logged twice, first as a debug message with cause and
                        // message and then with the throwable; catch then completes the flow.
                        Logger.tree.e(e)
                    }
            }
        }
    }
}
