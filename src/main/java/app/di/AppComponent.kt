/*
 * Defines a Dagger component that exposes feed use cases and the feed card repository. It builds
 * them from FeedUseCaseModule and FeedDataModule and draws further bindings from six component
 * dependencies. Callers obtain instances through the getter methods. Dagger generates the
 * implementation and its builder, and every dependency and bound instance must be set on that
 * builder before build().
 */
package app.di

import app.auth.injection.AuthComponent
import app.config2.AppComponent as EntitlementsProvider
import app.di5.CoreComponent
import app.feed.data.FeedCardRepository
import app.feed.moderation.BannedStatusUseCase
import app.feed.usecase.CardFetchUseCase
import app.feed.usecase.FeedFetchUseCase
import app.feed.usecase.PostLookup
import app.feed.usecase.RefreshFeedUseCase
import app.feed.usecase.SelectCompetitionAnswerUseCase
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.feed.usecase.VoteUseCase
import app.consent.di.ConsentComponent
import app.foryou.GetForYouFeedUseCase
import app.navigation.NavigationHub
import app.network.config.NetworkComponent
import android.content.Context
import dagger.BindsInstance
import dagger.Component

/**
 * The modules add bindings inside this component. Each listed dependency type contributes its
 * provision methods to the graph, so the objects those types expose can be injected here.
 */
@Component(
    modules = [FeedUseCaseModule::class, FeedDataModule::class],
    dependencies = [
        EntitlementsProvider::class,
        AuthComponent::class,
        NavigationHub::class,
        CoreComponent::class,
        ConsentComponent::class,
        NetworkComponent::class
    ]
)
interface AppComponent {

    fun getCardFetchUseCase(): CardFetchUseCase
    fun getRefreshFeedUseCase(): RefreshFeedUseCase
    fun getUpdateFollowingCacheUseCase(): UpdateFollowingCacheUseCase
    fun getVoteUseCase() : VoteUseCase
    fun getSelectCompetitionAnswerUseCase() : SelectCompetitionAnswerUseCase
    fun getBannedStatusUseCase() : BannedStatusUseCase
    fun getPostLookup() : PostLookup
    fun getFeedCardRepository() : FeedCardRepository
    fun getFeedFetchUseCase() : FeedFetchUseCase

    @Component.Builder
    interface AppComponentBuilder {

        fun setEntitlementsProvider(component: EntitlementsProvider): AppComponentBuilder

        fun setAuthComponent(component: AuthComponent): AppComponentBuilder

        fun setNavigationHub(component: NavigationHub): AppComponentBuilder

        fun setCoreComponent(component: CoreComponent): AppComponentBuilder

        /**
         * Because it is bound as an instance, the supplied use case itself becomes injectable
         * instead of being created by a module.
         */
        @BindsInstance
        fun setGetForYouFeedUseCase(component: GetForYouFeedUseCase): AppComponentBuilder

        /**
         * The application context (the feed's locale source reads it).
         */
        @BindsInstance
        fun setContext(context: Context): AppComponentBuilder

        fun setConsentComponent(component: ConsentComponent): AppComponentBuilder

        fun setNetworkComponent(component: NetworkComponent): AppComponentBuilder

        /**
         * Dagger's generated build throws if any dependency or bound instance was not set.
         */
        fun build(): AppComponent
    }
}
