// Test host for the watch job EditorialContentFragment through watch.feature.FeatureFactory (the watch injector loop).
package watch.feature

import android.app.Application
import androidx.fragment.app.FragmentManager
import app.configuration.ConfigurationsModule
import app.di4.WatchFragmentModule
import app.environment.StorageEnvironmentSource
import app.viewmodel.factory.EditorialArticleViewModelFactory
import app.watch.inject.WatchFragmentInjector
import app.watch3.WatchTabbedContentFragment
import app.zaldarex.WatchFeedFragment
import com.cytario.tourmalet.watchfeature.subscription.ui.view.SubscriptionFragment
import com.cytario.tourmalet.watchfeature.ui.EditorialContentFragment
import com.cytario.tourmalet.watchfeature.ui.PlayerActivity
import com.cytario.tourmalet.watchfeature.ui.WatchLandingFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.DalnoLorFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.RaceInfoFragment
import com.cytario.tourmalet.watchfeature.ui.luna.LunaContentFragment
import dalnolor.DalnoLorPageFragment
import lunaidentity.LunaIdentifier

/**
 * The Application as the watch screens read it. App hands out the injector of its Dagger WatchComponent,
 * which can't compile while app.factory.LunaSdkModule is kept out; this injector sets each fragment's
 * @Inject fields from WatchFragmentModule's own providers (and ConfigurationsModule's), as that
 * component's WatchFragmentComponent would.
 */
class WatchTestApp : Application(), FeatureFactory {
    override fun createWatchFragmentInjector(
        lunaIdentifier: LunaIdentifier, childFragmentManager: FragmentManager, lunaViewContainer: Int, customRoute: String,
    ): WatchFragmentInjector = ModuleInjector(this)

    private class ModuleInjector(private val app: Application) : WatchFragmentInjector {
        private val store = WatchFragmentModule.provideKeyValueStore(app)
        private val configurations = ConfigurationsModule()
        private val environment = configurations.provideEnvironmentManager(StorageEnvironmentSource(store))
        private val tracker = WatchFragmentModule.provideTrackerLogger()

        override fun inject(editorialContent: EditorialContentFragment) {
            val source = WatchFragmentModule.provideBlogPostSource(environment, app, store)
            editorialContent.viewModelFactory = object : EditorialArticleViewModelFactory.AssistedFactory {
                override fun create(blogPostId: String?) = EditorialArticleViewModelFactory(
                    blogPostId,
                    WatchFragmentModule.provideEditorialBlogPostUseCase(source),
                    WatchFragmentModule.provideEditorialContentUseCase(source),
                    WatchFragmentModule.provideReadTracker(tracker),
                )
            }
        }

        private fun notBuildable(): Nothing =
            error("this screen's graph needs kept-out pieces (Luna side, RaceVideoSource, billing cards, the feed's use cases)")
        override fun attachTo(fragment: WatchFeedFragment) = notBuildable()
        override fun inject(fragment: DalnoLorFragment) = notBuildable()
        override fun inject(fragment: RaceInfoFragment) = notBuildable()
        override fun inject(fragment: WatchLandingFragment) = notBuildable()
        override fun attachTo(fragment: LunaContentFragment) = notBuildable()
        override fun inject(fragment: WatchTabbedContentFragment) = notBuildable()
        override fun attach(fragment: DalnoLorPageFragment) = notBuildable()
        override fun inject(fragment: SubscriptionFragment) = notBuildable()
        override fun inject(activity: PlayerActivity) = notBuildable()
    }
}
