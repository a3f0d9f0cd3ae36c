/*
 * Builds ProfileFragment's view model factory from injected collaborators and component getters.
 * One followers repository is made per factory, over the profiles and public profiles collections
 * and the auth state observer. Every ProfileViewModel that factory makes gets new following,
 * follow and unfollow use cases, all wrapped around that same repository.
 */
package di.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activitytab.TabVisibility
import app.analytics3.EventTracker
import app.auth.injection.AuthComponent
import app.di5.CoreComponent
import app.di5.ViewModelFactory
import app.feed.mapper3.SuggestedProfileMapper
import app.feed.mapper3.SuggestedProfilesMapper
import app.follow.FollowUserUseCaseImpl
import app.follow.FollowingUseCaseImpl
import app.follow.UnfollowUserUseCaseImpl
import app.follow.datasource.UserFollowersDataSourceImpl
import app.hashtag.repository.UserFollowersRepositoryImpl
import app.navigation.Navigator
import app.profile.usecase.PublicProfileProvider
import app.state2.SharedState
import com.cytario.tourmalet.socialfeature.profile.view.profile.viewmodel.ProfileViewModel
import config.remote.RemoteConfigParser
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import upload.usecase.FailedPostsReporter
import upload.usecase.PostProgressUseCase

/**
 * ProfileFragment's bindings: a view model factory that builds a new ProfileViewModel on each
 * request, its follow use cases over one followers repository that keeps the app-wide follow state
 * (SharedState). Firestore collections are read off CoreComponent by name.
 */
@Module
object ProfileModule {

    /**
     * There is no scope annotation, so each injection runs this whole body again, building a new
     * SharedState and a new repository.
     */
    @Provides
    fun provideViewModelFactory(
        coreComponent: CoreComponent,
        authComponent: AuthComponent,
        publicProfileProvider: PublicProfileProvider,
        eventTracker: EventTracker,
        navigator: Navigator,
        tabVisibility: TabVisibility,
        remoteConfigParser: RemoteConfigParser,
        postProgressUseCase: PostProgressUseCase,
        failedPostsReporter: FailedPostsReporter,
    ): ViewModelProvider.Factory {
        // The SharedState's log buffer and its hashtag and user state flows are handed to the
        // repository below. The SharedState itself is not kept afterwards.
        val sharedState = SharedState()
        val followRepository = UserFollowersRepositoryImpl(
            UserFollowersDataSourceImpl(
                coreComponent.profilesCollection,
                coreComponent.publicProfilesCollection,
                authComponent.getAuthStateObserver()
            ),
            SuggestedProfilesMapper(SuggestedProfileMapper()),
            remoteConfigParser,
            sharedState.getLogBuffer(),
            sharedState.getHashtagStateFlow(),
            sharedState.getUserStateFlow(),
        )
        // The map's one entry is the ProfileViewModel class. Its Provider runs on each request,
        // while followRepository is captured once per factory.
        return ViewModelFactory(
            mapOf(
                ProfileViewModel::class.java to Provider<ViewModel> {
                    // Arguments are positional and must match ProfileViewModel's constructor. The
                    // session auth use case and the token provider are taken from AuthComponent on
                    // each build.
                    ProfileViewModel(
                        FollowingUseCaseImpl(followRepository),
                        FollowUserUseCaseImpl(followRepository),
                        UnfollowUserUseCaseImpl(followRepository),
                        publicProfileProvider,
                        authComponent.getSonicAuthUseCase(),
                        authComponent.getSonicTokenProvider(),
                        eventTracker,
                        navigator,
                        tabVisibility,
                        postProgressUseCase,
                        failedPostsReporter
                    )
                },
            )
        )
    }
}
