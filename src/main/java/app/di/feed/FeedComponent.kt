/*
 * Declares the Dagger component that exposes five bookmark use cases, all built by FeedModule on
 * top of one feed-scoped repository.
 */
package app.di.feed

import app.auth.injection.AuthComponent
import app.di.AppComponent
import app.di5.CoreComponent
import app.locale.LocaleComponent
import bookmarks.DeleteAllBookmarksUseCase
import bookmarks.FetchBookmarksUseCase
import bookmarks.GetBookmarkedIdsUseCase
import bookmarks.GetUserBookmarksUseCase
import bookmarks.ToggleBookmarkedStateUseCase
import dagger.Component
import app.network.config.NetworkComponent

/**
 * Builds the feed-scoped bookmark graph. All five dependency components must be set on the
 * builder, or Dagger's build() throws.
 */
@FeedScope
@Component(
    modules = [
        FeedModule::class
    ],
    dependencies = [
        AuthComponent::class,
        AppComponent::class,
        CoreComponent::class,
        NetworkComponent::class,
        LocaleComponent::class,
    ]
)
/**
 * Each getter returns the use case named by its return type, not by the getter's name.
 */
interface FeedComponent {

    /**
     * FeedModule's use case providers are unscoped, so each call builds a new use case, while the
     * repository beneath it is shared per component.
     */
    fun getDataComponent(): DeleteAllBookmarksUseCase

    fun getCacheComponent(): GetUserBookmarksUseCase
    fun getAnalyticsComponent(): FetchBookmarksUseCase
    fun getAuthComponent(): GetBookmarkedIdsUseCase

    fun getConfigComponent(): ToggleBookmarkedStateUseCase
}
