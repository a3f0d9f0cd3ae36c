package injection

import androidx.lifecycle.ViewModel
import app.di16.BookmarksFragmentInjector
import app.di.feed.FeedComponent
import app.di5.CoreComponent
import app.di5.ViewModelFactory
import app.locale.LocaleComponent
import app.search.factory.BookmarksViewModel
import com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.BookmarksFragment
import javax.inject.Provider

/**
 * Graph of the profile's bookmarks tab: the bookmarks view model gets the user's bookmarks from
 * the feed component, image formatting and resources from the core component and the content
 * language from the locale component ("api"). Each inject builds a new factory.
 */
class AppComponent private constructor(
    private val core: CoreComponent,
    private val api: LocaleComponent,
    private val feed: FeedComponent,
) : BookmarksFragmentInjector {

    override fun inject(bookmarksFragment: BookmarksFragment) {
        bookmarksFragment.viewModelFactory = ViewModelFactory(
            mapOf(
                BookmarksViewModel::class.java to Provider<ViewModel> {
                    BookmarksViewModel(
                        feed.getCacheComponent(),
                        core.imageFormatter,
                        api.localeSource(),
                        core.environmentResolver
                    )
                }
            )
        )
    }

    class Builder internal constructor() {
        private var core: CoreComponent? = null
        private var api: LocaleComponent? = null
        private var feed: FeedComponent? = null

        fun core(core: CoreComponent) = apply { this.core = core }
        fun api(api: LocaleComponent) = apply { this.api = api }
        fun feed(feed: FeedComponent) = apply { this.feed = feed }

        /** Throws IllegalStateException naming the first component left unset. */
        fun build(): AppComponent = AppComponent(
            checkNotNull(core) { "CoreComponent must be set" },
            checkNotNull(api) { "LocaleComponent must be set" },
            checkNotNull(feed) { "FeedComponent must be set" },
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
