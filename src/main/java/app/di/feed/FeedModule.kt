/*
 * Supplies the bookmark graph for FeedComponent. A feed-scoped data source over the profiles
 * collection feeds one feed-scoped repository. Five unscoped use case providers wrap that
 * repository, and the toggle provider also takes feed card and locale sources. The repository's
 * BookmarkStore comes from a lazily created instance held in the companion.
 */
package app.di.feed

import app.bookmark.repository.BookmarkRepository
import app.bookmarks.datasource.BookmarksDataSource
import app.bookmarks.datasource.BookmarksDataSourceImpl
import app.bookmarks2.BookmarksRepositoryImpl
import app.di5.CoreComponent
import auth.usecase.FirebaseIdStatusProvider
import bookmarks.DeleteAllBookmarksUseCase
import bookmarks.DeleteAllBookmarksUseCaseImpl
import bookmarks.FetchBookmarksUseCase
import bookmarks.FetchBookmarksUseCaseImpl
import bookmarks.GetBookmarkedIdsUseCase
import bookmarks.GetBookmarkedIdsUseCaseImpl
import bookmarks.GetUserBookmarksUseCase
import bookmarks.GetUserBookmarksUseCaseImpl
import bookmarks.ToggleBookmarkedStateUseCase
import bookmarks.ToggleBookmarkedStateUseCaseImpl
import app.feed.data.FeedCardRepository
import app.locale3.LocaleSource
import dagger.Module
import dagger.Provides
import feed.bookmarks.BookmarkStore
import feed.bookmarks.BookmarkStoreImpl
import kotlinx.coroutines.Dispatchers

@Module
class FeedModule {

    @Provides
    @FeedScope
    fun createDataSource(coreComponent: CoreComponent): BookmarksDataSource =
        // Bookmarks sit under the user's profile document; CoreComponent's four collections share
        // one type, so the profiles one is taken by name.
        BookmarksDataSourceImpl(coreComponent.profilesCollection)

    /**
     * Calls getFeedApi directly rather than taking it as a parameter, so the repository gets the
     * companion's lazily created store and runs its work on Dispatchers.IO.
     */
    @Provides
    @FeedScope
    fun createRepository(dataSource: BookmarksDataSource): BookmarkRepository =
        BookmarksRepositoryImpl(dataSource, getFeedApi(), Dispatchers.IO)

    /**
     * No scope annotation, so every injection or component getter call builds a new use case.
     */
    @Provides
    fun provideDeleteAllBookmarks(repository: BookmarkRepository): DeleteAllBookmarksUseCase =
        DeleteAllBookmarksUseCaseImpl(repository)

    @Provides
    fun provideFetchBookmarks(repository: BookmarkRepository): FetchBookmarksUseCase =
        FetchBookmarksUseCaseImpl(repository)

    @Provides
    fun provideBookmarkedIds(repository: BookmarkRepository): GetBookmarkedIdsUseCase =
        GetBookmarkedIdsUseCaseImpl(repository)

    @Provides
    fun provideUserBookmarks(
        repository: BookmarkRepository,
        firebaseIdStatusProvider: FirebaseIdStatusProvider
    ): GetUserBookmarksUseCase = GetUserBookmarksUseCaseImpl(repository, firebaseIdStatusProvider)

    @Provides
    fun provideToggleBookmarkedState(
        repository: BookmarkRepository,
        feedRepository: FeedCardRepository,
        localeSource: LocaleSource
    ): ToggleBookmarkedStateUseCase = ToggleBookmarkedStateUseCaseImpl(repository, feedRepository, localeSource)

    companion object {
        // Kotlin's lazy defaults to synchronized mode, so a single BookmarkStoreImpl is created
        // per process and shared by every FeedComponent, not one per feed scope.
        private val serviceLazy =
            lazy(ServiceInitializer)

        @Provides
        @FeedScope
        fun getFeedApi(): BookmarkStore = serviceLazy.value
    }

    /**
     * Implements the function type so it can be passed to lazy as the initializer.
     */
    internal object ServiceInitializer : () -> BookmarkStoreImpl {
        override fun invoke(): BookmarkStoreImpl {
            return BookmarkStoreImpl()
        }

    }
}
