package app.di16;

import app.auth.datasource.AuthStateProvider;
import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.di3.ClientModule;
import app.di3.ClientTrackerFactory;
import app.di5.CoreComponent;
import app.follow.FollowHashtagUseCaseFactory;
import app.follow.FollowHashtagUseCaseImpl;
import app.follow.GetFollowedHashtagsUseCaseFactory;
import app.follow.GetFollowedHashtagsUseCaseImpl;
import app.follow.ObserveHashtagsUseCaseFactory;
import app.follow.ObserveHashtagsUseCaseImpl;
import app.follow.UnfollowHashtagUseCaseFactory;
import app.follow.UnfollowHashtagUseCaseImpl;
import app.follow.datasource.FirestorePairFactory;
import app.follow.datasource.BraveRioDatasourceImpl;
import app.hashtag.repository.BraveRioRepository;
import app.hashtag.repository.BraveRioRepositoryFactory;
import app.navigation.Navigator;
import app.profile.nav.HashtagFollowingNavInjector;
import analytics.events.AnalyticsTracker;
import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.HashtagFollowingFragment;
import dagger.internal.Preconditions;
import viewmodel.ProfileHashtagViewModel;
import viewmodel.ProfileHashtagViewModelAssistedFactoryProvider;
import viewmodel.ProfileHashtagViewModelProviderFactory;

/**
 * Entry point for the HashtagFollowingFragment injector.
 */
public final class HashtagFollowingComponent {
  public static HashtagFollowingComponentBuilder newBuilder() {
    return new HashtagFollowingComponentBuilder();
  }

  /**
   * ClientModule has no setter. build creates it once per builder, and later builds reuse it.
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

    public HashtagFollowingFragmentInjector build() {
      // Created only when absent. Repeated builds on this builder share it through the analytics
      // tracker provider.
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
   * clientModule is not stored. It is used only in initialize to build the analytics tracker
   * provider.
   */
  private static final class HashtagFollowingComponentImpl implements HashtagFollowingFragmentInjector {
    private final HashtagFollowingComponentImpl self = this;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> profilesCollectionProvider;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> publicProfilesCollectionProvider;

    private javax.inject.Provider<BraveRioDatasourceImpl> braveRioDatasourceProvider;

    private javax.inject.Provider<AuthStateProvider> authStateProvider;

    private javax.inject.Provider<BraveRioRepository> braveRioRepositoryProvider;

    private javax.inject.Provider<GetFollowedHashtagsUseCaseImpl> getFollowedHashtagsUseCaseProvider;

    private javax.inject.Provider<FollowHashtagUseCaseImpl> followHashtagUseCaseProvider;

    private javax.inject.Provider<UnfollowHashtagUseCaseImpl> unfollowHashtagUseCaseProvider;

    private javax.inject.Provider<Navigator> navigatorProvider;

    private javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    private javax.inject.Provider<ObserveHashtagsUseCaseImpl> observeHashtagsUseCaseProvider;

    private ProfileHashtagViewModelProviderFactory profileHashtagViewModelProviderFactory;

    private javax.inject.Provider<ProfileHashtagViewModel.AssistedFactory> hashtagFollowingViewModelFactory;

    /**
     * Order matters: each factory captures the provider fields at the call.
     * braveRioRepositoryProvider feeds four use cases and must be assigned first.
     */
    private void initialize(final ClientModule clientModule,
        final CoreComponent coreComponent, final AuthComponent dataModule,
        final ResultProvider followingModule) {
      // Profiles first, public profiles second. FirestorePairFactory takes them in that order.
      this.profilesCollectionProvider = new ProfilesCollectionSource(coreComponent);
      this.publicProfilesCollectionProvider = new PublicProfilesCollectionSource(coreComponent);
      this.braveRioDatasourceProvider = FirestorePairFactory.create(profilesCollectionProvider, publicProfilesCollectionProvider);
      this.authStateProvider = new AuthStateProviderSource(dataModule);
      this.braveRioRepositoryProvider = BraveRioRepositoryFactory.create(braveRioDatasourceProvider, authStateProvider);
      this.getFollowedHashtagsUseCaseProvider = GetFollowedHashtagsUseCaseFactory.create(braveRioRepositoryProvider);
      this.followHashtagUseCaseProvider = FollowHashtagUseCaseFactory.create(braveRioRepositoryProvider);
      this.unfollowHashtagUseCaseProvider = UnfollowHashtagUseCaseFactory.create(braveRioRepositoryProvider);
      // The Navigator comes from the ResultProvider and is fetched on each get().
      this.navigatorProvider = new NavigatorSource(followingModule);
      this.analyticsTrackerProvider = ClientTrackerFactory.create(clientModule);
      this.observeHashtagsUseCaseProvider = ObserveHashtagsUseCaseFactory.create(braveRioRepositoryProvider);
      // This is a plain factory capturing six providers at once, so all six must be assigned above
      // this line.
      this.profileHashtagViewModelProviderFactory = ProfileHashtagViewModelProviderFactory.create(getFollowedHashtagsUseCaseProvider, followHashtagUseCaseProvider, unfollowHashtagUseCaseProvider, navigatorProvider, analyticsTrackerProvider, observeHashtagsUseCaseProvider);
      this.hashtagFollowingViewModelFactory = ProfileHashtagViewModelAssistedFactoryProvider.create(profileHashtagViewModelProviderFactory);
    }

    private HashtagFollowingFragment injectHashtagFollowingFragment(
        HashtagFollowingFragment instance) {
      // The fragment receives only the assisted factory, read at injection time.
      HashtagFollowingNavInjector.inject(instance, hashtagFollowingViewModelFactory.get());
      return instance;
    }

    @Override
    public void inject(HashtagFollowingFragment instance) {
      injectHashtagFollowingFragment(instance);
    }

    private HashtagFollowingComponentImpl(ClientModule clientModule, CoreComponent coreComponent,
        AuthComponent dataModule, ResultProvider followingModule) {
      initialize(clientModule, coreComponent, dataModule, followingModule);
    }

    /**
     * The sources keep their component and perform the lookup on every get().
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

    /**
     * Calls resultProvider.getNavigator() on each get(), not at build time.
     */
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
