/*
 * Provides HashtagFollowingFragment with an assisted factory that turns a profile user id into a
 * ProfileHashtagViewModelFactory. initialize chains the two profile collections into a hashtag
 * data source and a repository on the IO dispatcher. That repository feeds four use cases:
 * GetHashtagUserIsFollowing, FollowHashtag, UnFollowHashtags and ObserveHashtags. A navigator from
 * the ResultProvider and an analytics tracker from ClientModule join them. No provider is
 * memoized, and injection sets only the assisted factory.
 */
package app.di16;

import app.auth.datasource.AuthStateProvider;
import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.di3.ClientModule;
import app.di5.CoreComponent;
import app.follow.FollowHashtagUseCaseImpl;
import app.follow.GetHashtagUserIsFollowingUseCaseImpl;
import app.follow.ObserveHashtagsUseCaseImpl;
import app.follow.UnFollowHashtagsUseCaseImpl;
import app.follow.datasource.FirestorePairFactory;
import app.follow.datasource.BraveRioDatasourceImpl;
import app.hashtag.repository.BraveRioRepositoryImpl;
import app.navigation.Navigator;
import analytics.events.AnalyticsTracker;
import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.HashtagFollowingFragment;
import dagger.internal.Preconditions;
import kotlinx.coroutines.Dispatchers;
import social.follow.HashtagRepository;
import viewmodel.ProfileHashtagViewModelFactory;

public final class HashtagFollowingComponent {
  public static HashtagFollowingComponentBuilder newBuilder() {
    return new HashtagFollowingComponentBuilder();
  }

  /**
   * ClientModule has no setter; the builder creates it on the first build and reuses it
   * afterwards.
   */
  public static final class HashtagFollowingComponentBuilder {
    private ClientModule clientModule;

    private CoreComponent networkModule;

    private AuthComponent dataModule;

    private ResultProvider followingModule;

    private HashtagFollowingComponentBuilder() {
    }

    public HashtagFollowingComponentBuilder setDataModule(AuthComponent authComponent) {
      this.dataModule = Preconditions.checkNotNull(authComponent);
      return this;
    }

    public HashtagFollowingComponentBuilder setNetworkModule(
        CoreComponent coreComponent) {
      this.networkModule = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public HashtagFollowingComponentBuilder setFollowingModule(ResultProvider followingLocator) {
      this.followingModule = Preconditions.checkNotNull(followingLocator);
      return this;
    }

    /**
     * Required parents are checked in the order CoreComponent, AuthComponent, ResultProvider; the
     * first missing one throws IllegalStateException.
     */
    public HashtagFollowingFragmentInjector build() {
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      Preconditions.checkBuilderRequirement(networkModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dataModule, AuthComponent.class);
      Preconditions.checkBuilderRequirement(followingModule, ResultProvider.class);
      return new HashtagFollowingComponentImpl(clientModule, networkModule, dataModule, followingModule);
    }
  }

  /**
   * Holds the providers as fields but keeps no reference to ClientModule, which lives only inside
   * the analytics tracker provider.
   */
  private static final class HashtagFollowingComponentImpl implements HashtagFollowingFragmentInjector {
    private final HashtagFollowingComponentImpl self = this;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> profilesCollectionProvider;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> publicProfilesCollectionProvider;

    private javax.inject.Provider<BraveRioDatasourceImpl> braveRioDatasourceProvider;

    private javax.inject.Provider<AuthStateProvider> authStateProvider;

    private javax.inject.Provider<HashtagRepository> braveRioRepositoryProvider;

    private javax.inject.Provider<GetHashtagUserIsFollowingUseCaseImpl> getFollowedHashtagsUseCaseProvider;

    private javax.inject.Provider<FollowHashtagUseCaseImpl> followHashtagUseCaseProvider;

    private javax.inject.Provider<UnFollowHashtagsUseCaseImpl> unfollowHashtagUseCaseProvider;

    private javax.inject.Provider<Navigator> navigatorProvider;

    private javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    private javax.inject.Provider<ObserveHashtagsUseCaseImpl> observeHashtagsUseCaseProvider;

    private javax.inject.Provider<ProfileHashtagViewModelFactory.ProfileHashtagViewModelAssistedFactory> hashtagFollowingViewModelFactory;

    /**
     * Order matters: each factory captures the provider fields at the call.
     * braveRioRepositoryProvider feeds four use cases and must be assigned first.
     */
    private void initialize(final ClientModule clientModule,
        final CoreComponent coreComponent, final AuthComponent dataModule,
        final ResultProvider followingModule) {
      this.profilesCollectionProvider = new ProfilesCollectionSource(coreComponent);
      this.publicProfilesCollectionProvider = new PublicProfilesCollectionSource(coreComponent);
      // Takes the two provider objects, so both collection providers must be assigned first.
      this.braveRioDatasourceProvider = FirestorePairFactory.create(profilesCollectionProvider, publicProfilesCollectionProvider);
      this.authStateProvider = new AuthStateProviderSource(dataModule);
      // Builds a new repository per get. All four use cases call it, so one
      // ProfileHashtagViewModelFactory sits over four separate repositories, and the auth state
      // observer and IO dispatcher are fetched four times.
      this.braveRioRepositoryProvider = () -> new BraveRioRepositoryImpl(braveRioDatasourceProvider.get(), authStateProvider.get(), Dispatchers.getIO());
      this.getFollowedHashtagsUseCaseProvider = () -> new GetHashtagUserIsFollowingUseCaseImpl(braveRioRepositoryProvider.get());
      this.followHashtagUseCaseProvider = () -> new FollowHashtagUseCaseImpl(braveRioRepositoryProvider.get());
      this.unfollowHashtagUseCaseProvider = () -> new UnFollowHashtagsUseCaseImpl(braveRioRepositoryProvider.get());
      // The navigator is re-read from the ResultProvider for each view model factory; a null
      // result throws NullPointerException at that point.
      this.navigatorProvider = new NavigatorSource(followingModule);
      // Every get asks the ClientModule for a tracker anew.
      this.analyticsTrackerProvider = clientModule::provideAnalyticsTracker;
      this.observeHashtagsUseCaseProvider = () -> new ObserveHashtagsUseCaseImpl(braveRioRepositoryProvider.get());
      // The assisted factory reads the six providers on each create, with the profile's id.
      this.hashtagFollowingViewModelFactory = () -> profileUserId -> new ProfileHashtagViewModelFactory(getFollowedHashtagsUseCaseProvider.get(), followHashtagUseCaseProvider.get(), unfollowHashtagUseCaseProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), observeHashtagsUseCaseProvider.get(), profileUserId);
    }

    private HashtagFollowingFragment injectHashtagFollowingFragment(
        HashtagFollowingFragment instance) {
      // Each injection gets a new assisted factory lambda. No view model dependencies exist until
      // the fragment calls it with a profile user id.
      instance.viewModelFactory = hashtagFollowingViewModelFactory.get();
      return instance;
    }

    @Override
    public void inject(HashtagFollowingFragment instance) {
      injectHashtagFollowingFragment(instance);
    }

    /**
     * initialize runs before the component is returned, so the providers exist before inject can
     * be called.
     */
    private HashtagFollowingComponentImpl(ClientModule clientModule, CoreComponent coreComponent,
        AuthComponent dataModule, ResultProvider followingModule) {
      initialize(clientModule, coreComponent, dataModule, followingModule);
    }

    /**
     * Each get reads the collection from CoreComponent again; a null result throws
     * NullPointerException.
     */
    private static final class ProfilesCollectionSource implements javax.inject.Provider<com.google.firebase.firestore.CollectionReference> {
      private final CoreComponent coreComponent;

      ProfilesCollectionSource(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public com.google.firebase.firestore.CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getProfilesCollection());
      }
    }

    private static final class PublicProfilesCollectionSource implements javax.inject.Provider<com.google.firebase.firestore.CollectionReference> {
      private final CoreComponent coreComponent;

      PublicProfilesCollectionSource(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public com.google.firebase.firestore.CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPublicProfilesCollection());
      }
    }

    /**
     * Taken from the AuthComponent given to the builder and passed to every repository this
     * component builds.
     */
    private static final class AuthStateProviderSource implements javax.inject.Provider<AuthStateProvider> {
      private final AuthComponent authComponent;

      AuthStateProviderSource(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public AuthStateProvider get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getAuthStateObserver());
      }
    }

    private static final class NavigatorSource implements javax.inject.Provider<Navigator> {
      private final ResultProvider resultProvider;

      NavigatorSource(ResultProvider resultProvider) {
        this.resultProvider = resultProvider;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(resultProvider.getNavigator());
      }
    }
  }
}
