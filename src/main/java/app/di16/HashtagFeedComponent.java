/*
 * Supplies HashtagFeedFragment with an assisted factory that turns a hashtag into a
 * HashtagViewModelFactory. The providers built in initialize chain the profiles and public
 * profiles collections into a hashtag data source, then a repository on the IO dispatcher, then
 * follow, unfollow and status use cases. Hashtag flags from remote config and an analytics tracker
 * from ClientModule join them. Nothing is memoized: every provider call builds its objects again.
 * Injection sets the assisted factory and a feed analytics tracker on the fragment.
 */
package app.di16;

import app.auth.datasource.AuthStateProvider;
import app.auth.injection.AuthComponent;
import app.config.flags.HashtagFlagsImpl;
import app.config2.AppComponent;
import app.di3.ClientModule;
import app.di5.CoreComponent;
import app.follow.FollowHashtagUseCaseImpl;
import app.follow.BraveRioStatusUseCaseImpl;
import app.follow.UnFollowHashtagsUseCaseImpl;
import app.follow.datasource.FirestorePairFactory;
import app.follow.datasource.BraveRioDatasourceImpl;
import app.hashtag.repository.BraveRioRepositoryImpl;
import analytics.events.AnalyticsTracker;
import com.cytario.tourmalet.socialfeature.ui.view.HashtagFeedFragment;
import config.remote.RemoteConfigReader;
import dagger.internal.Preconditions;
import kotlinx.coroutines.Dispatchers;
import viewmodel.HashtagViewModelFactory;

public final class HashtagFeedComponent {
  public static HashtagFeedComponentBuilder newBuilder() {
    return new HashtagFeedComponentBuilder();
  }

  public static final class HashtagFeedComponentBuilder {
    private ClientModule clientModule;

    private AppComponent appModule;

    private CoreComponent networkModule;

    private AuthComponent dataModule;

    private HashtagFeedComponentBuilder() {
    }

    public HashtagFeedComponentBuilder setAppModule(AppComponent appComponent) {
      this.appModule = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HashtagFeedComponentBuilder setDataModule(AuthComponent authComponent) {
      this.dataModule = Preconditions.checkNotNull(authComponent);
      return this;
    }

    public HashtagFeedComponentBuilder setNetworkModule(CoreComponent coreComponent) {
      this.networkModule = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * ClientModule has no setter, so build creates it once and keeps it in the builder. The three
     * parent components must be set, or build throws IllegalStateException.
     */
    public HashtagFeedFragmentInjector build() {
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      Preconditions.checkBuilderRequirement(networkModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dataModule, AuthComponent.class);
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      return new HashtagFeedComponentImpl(clientModule, networkModule, dataModule, appModule);
    }
  }

  /**
   * Keeps the ClientModule as a field because injection reads it directly, separately from the
   * provider that initialize captures.
   */
  private static final class HashtagFeedComponentImpl implements HashtagFeedFragmentInjector {
    private final ClientModule clientModule;

    private final HashtagFeedComponentImpl self = this;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> profilesCollectionProvider;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> publicProfilesCollectionProvider;

    private javax.inject.Provider<BraveRioDatasourceImpl> braveRioDatasourceProvider;

    private javax.inject.Provider<AuthStateProvider> authStateProvider;

    private javax.inject.Provider<BraveRioRepositoryImpl> braveRioRepositoryProvider;

    private javax.inject.Provider<FollowHashtagUseCaseImpl> followHashtagUseCaseProvider;

    private javax.inject.Provider<UnFollowHashtagsUseCaseImpl> unfollowHashtagUseCaseProvider;

    private javax.inject.Provider<RemoteConfigReader> remoteConfigReaderProvider;

    private javax.inject.Provider<HashtagFlagsImpl> hashtagFlagsProvider;

    private javax.inject.Provider<BraveRioStatusUseCaseImpl> braveRioStatusUseCaseProvider;

    private javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    private javax.inject.Provider<HashtagViewModelFactory.HashtagViewModelAssistedFactory> hashtagFeedViewModelFactory;

    /**
     * Order matters: every factory captures the provider fields as they stand at the call.
     * braveRioRepositoryProvider must be assigned before the three use cases that share it.
     */
    private void initialize(final ClientModule clientModule, final CoreComponent coreComponent,
        final AuthComponent dataModule, final AppComponent appModule) {
      this.profilesCollectionProvider = new ProfilesCollectionSource(coreComponent);
      this.publicProfilesCollectionProvider = new PublicProfilesCollectionSource(coreComponent);
      // Receives the two provider objects themselves, so both collection provider fields must be
      // assigned above this line.
      this.braveRioDatasourceProvider = FirestorePairFactory.create(profilesCollectionProvider, publicProfilesCollectionProvider);
      this.authStateProvider = new AuthStateProviderSource(dataModule);
      // Builds a new repository per get. The follow, unfollow and status use cases each call it,
      // so one HashtagViewModelFactory sits over three separate repositories.
      this.braveRioRepositoryProvider = () -> new BraveRioRepositoryImpl(braveRioDatasourceProvider.get(), authStateProvider.get(), Dispatchers.getIO());
      this.followHashtagUseCaseProvider = () -> new FollowHashtagUseCaseImpl(braveRioRepositoryProvider.get());
      this.unfollowHashtagUseCaseProvider = () -> new UnFollowHashtagsUseCaseImpl(braveRioRepositoryProvider.get());
      this.remoteConfigReaderProvider = new RemoteConfigReaderSource(appModule);
      // Wraps the reader from AppComponent.getTracking(), fetched anew for each flags object.
      this.hashtagFlagsProvider = () -> new HashtagFlagsImpl(remoteConfigReaderProvider.get());
      this.braveRioStatusUseCaseProvider = () -> new BraveRioStatusUseCaseImpl(braveRioRepositoryProvider.get());
      // A method reference on the ClientModule parameter, so every get asks the module for a
      // tracker again.
      this.analyticsTrackerProvider = clientModule::provideAnalyticsTracker;
      // Each hashtag gets a view model factory holding the five use cases and the given hashtag.
      this.hashtagFeedViewModelFactory = () -> hashtag -> new HashtagViewModelFactory(followHashtagUseCaseProvider.get(), unfollowHashtagUseCaseProvider.get(), hashtagFlagsProvider.get(), braveRioStatusUseCaseProvider.get(), hashtag, analyticsTrackerProvider.get());
    }

    private HashtagFeedFragment injectHashtagFeedFragment(HashtagFeedFragment instance) {
      // Each injection gets a new assisted factory lambda. Its dependencies are built only when
      // the fragment calls it with a hashtag, once per call.
      instance.viewModelFactory = hashtagFeedViewModelFactory.get();
      // A tracker obtained directly at injection, separate from the one passed to each view model
      // factory.
      instance.feedAnalytics = clientModule.provideAnalyticsTracker();
      return instance;
    }

    @Override
    public void inject(HashtagFeedFragment feedFragment) {
      injectHashtagFeedFragment(feedFragment);
    }

    /**
     * Both the field and initialize use the same ClientModule object.
     */
    private HashtagFeedComponentImpl(ClientModule clientModule, CoreComponent coreComponent,
        AuthComponent dataModule, AppComponent appModule) {
      this.clientModule = clientModule;
      initialize(clientModule, coreComponent, dataModule, appModule);
    }

    /**
     * Each get re-reads the collection from CoreComponent; nothing here caches it.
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
     * Looked up once per repository and passed to it along with the IO dispatcher.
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

    /**
     * Exposes AppComponent.getTracking() as the RemoteConfigReader; a null result throws
     * NullPointerException when flags are first built.
     */
    private static final class RemoteConfigReaderSource implements javax.inject.Provider<RemoteConfigReader> {
      private final AppComponent appComponent;

      RemoteConfigReaderSource(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigReader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTracking());
      }
    }
  }
}
