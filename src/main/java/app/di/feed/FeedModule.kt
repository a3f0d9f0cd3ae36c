package app.di.feed

import app.bookmark.repository.BookmarkRepository
import app.bookmarks.datasource.BookmarksDataSource
import app.bookmarks.datasource.BookmarksDataSourceImpl
import app.bookmarks2.BookmarksRepositoryImpl
import com.google.firebase.firestore.CollectionReference
import dagger.Module
import dagger.Provides
import feed.bookmarks.BookmarkStore
import feed.bookmarks.BookmarkStoreImpl
import kotlinx.coroutines.Dispatchers

@Module
class FeedModule {

    /**
     * FeedScope gives one data source per FeedComponent instance.
     */
    @Provides
    @FeedScope
    fun createDataSource(collectionReference: CollectionReference): BookmarksDataSource =
        BookmarksDataSourceImpl(collectionReference)

    @Provides
    @FeedScope
    fun createRepository(dataSource: BookmarksDataSource): BookmarkRepository =
        BookmarksRepositoryImpl(dataSource, getFeedApi(), Dispatchers.IO)

    companion object {
        // Lives in the companion, so one BookmarkStoreImpl is shared by every FeedComponent, not
        // one per scope.
        private val serviceLazy =
            lazy(ServiceInitializer)

        @Provides
        @FeedScope
        fun getFeedApi(): BookmarkStore = serviceLazy.value
    }

    /**
     * Passed to lazy, which runs it at most once under its default synchronized mode.
     */
    internal object ServiceInitializer : () -> BookmarkStoreImpl {
        override fun invoke(): BookmarkStoreImpl {
            return BookmarkStoreImpl()
        }

    }
}
