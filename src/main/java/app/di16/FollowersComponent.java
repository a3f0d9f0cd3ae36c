package app.di16;

import androidx.lifecycle.ViewModel;

import app.auth.datasource.AuthStateProvider;
import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.config.flags.HashtagFlagsFactory;
import app.config.flags.HashtagFlagsImpl;
import app.config2.AppComponent;
import app.di.auth.SessionComponent;
import app.di5.CoreComponent;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryCreator;
import app.feed.mapper3.SuggestedProfileMapperCreator;
import app.feed.mapper3.SuggestedProfilesMapper;
import app.feed.mapper3.SuggestedProfilesMapperFactory;
import app.follow.FollowersUseCaseFactory;
import app.follow.FollowersUseCaseImpl;
import app.follow.FollowingFeedUseCaseFactory;
import app.follow.FollowingFeedUseCaseImpl;
import app.follow.GetFirebaseIdUseCase;
import app.follow.GetFirebaseIdUseCaseFactory;
import follow.SuggestedProfilesToFollow;
import follow.UserFollower;
import app.follow.datasource.FirestorePairFactory;
import app.follow.datasource.FirestoreTripleFactory;
import app.follow.datasource.BraveRioDatasourceImpl;
import app.follow.datasource.UserFollowersDataSourceImpl;
import app.hashtag.repository.BraveRioRepository;
import app.hashtag.repository.BraveRioRepositoryFactory;
import app.hashtag.repository.UserFollowersRepositoryFactory;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import app.navigation.Navigator;
import app.profile.nav.FollowersNavInjector;
import app.state2.LogBufferProvider;
import app.state2.SharedState;
import app.state2.SuggestedStateFlowProvider;
import app.state2.UserStateFlowProvider;
import auth.usecase.FirebaseIdStatusProvider;
import config.remote.RemoteConfigParser;
import config.remote.RemoteConfigReader;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import followerslist.FollowersListViewModel;
import followerslist.FollowersListViewModelFactory;
import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.FollowersView;

import java.util.List;
import java.util.Map;

/**
 * Entry point for the FollowersView injector.
 */
public final class FollowersComponent {
  public static FollowersComponentBuilder newBuilder() {
    return new FollowersComponentBuilder();
  }

  /**
   * SharedState has no setter. build creates it once per builder, so every injector built from the
   * same builder shares that SharedState and everything drawn from it.
   */
  public static final class FollowersComponentBuilder {
    private SharedState sharedState;

    private AppComponent appModule;

    private CoreComponent networkModule;

    private AuthComponent dataModule;

    private SessionComponent sessionModule;

    private ResultProvider followingModule;

    private FollowersComponentBuilder() {
    }

    public FollowersComponentBuilder setAppModule(AppComponent appComponent) {
      this.appModule = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FollowersComponentBuilder setDataModule(AuthComponent authComponent) {
      this.dataModule = Preconditions.checkNotNull(authComponent);
      return this;
    }

    public FollowersComponentBuilder setSessionModule(
        SessionComponent sessionComponent) {
      this.sessionModule = Preconditions.checkNotNull(sessionComponent);
      return this;
    }

    public FollowersComponentBuilder setNetworkModule(CoreComponent coreComponent) {
      this.networkModule = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public FollowersComponentBuilder setFollowingModule(ResultProvider followingLocator) {
      this.followingModule = Preconditions.checkNotNull(followingLocator);
      return this;
    }

    public FollowersViewInjector build() {
      // Created only when absent, which is only on the first build of this builder.
      if (sharedState == null) {
        this.sharedState = new SharedState();
      }
      Preconditions.checkBuilderRequirement(networkModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dataModule, AuthComponent.class);
      Preconditions.checkBuilderRequirement(sessionModule, SessionComponent.class);
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(followingModule, ResultProvider.class);
      return new FollowersComponentImpl(sharedState, networkModule, dataModule, sessionModule, appModule, followingModule);
    }
  }

  /**
   * Holds one provider graph per built injector. The providers are assigned once in initialize and
   * read when a view is injected.
   */
  private static final class FollowersComponentImpl implements FollowersViewInjector {
    private final FollowersComponentImpl self = this;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> firestoreFollowProvider;

    private javax.inject.Provider<AuthStateProvider> authStateProvider;

    private javax.inject.Provider<UserFollowersDataSourceImpl> userFollowersDataSourceProvider;

    private javax.inject.Provider<SuggestedProfilesMapper> suggestedProfilesMapperProvider;

    private javax.inject.Provider<RemoteConfigParser> remoteConfigParserProvider;

    private javax.inject.Provider<StringBuilder> logBufferProvider;

    private javax.inject.Provider<ir0.x_2<List<UserFollower>>> userStateFlowProvider;

    private javax.inject.Provider<ir0.x_2<SuggestedProfilesToFollow>> suggestedStateFlowProvider;

    private javax.inject.Provider<UserFollowersRepositoryImpl> userFollowersRepositoryProvider;

    private javax.inject.Provider<FollowersUseCaseImpl> followersUseCaseProvider;

    private javax.inject.Provider<GetFirebaseIdUseCase> getFirebaseIdUseCaseProvider;

    private javax.inject.Provider<BraveRioDatasourceImpl> braveRioDatasourceProvider;

    private javax.inject.Provider<BraveRioRepository> braveRioRepositoryProvider;

    private javax.inject.Provider<FollowingFeedUseCaseImpl> followingFeedUseCaseProvider;

    private javax.inject.Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider;

    private javax.inject.Provider<RemoteConfigReader> remoteConfigReaderProvider;

    private javax.inject.Provider<HashtagFlagsImpl> hashtagFlagsProvider;

    private javax.inject.Provider<Navigator> navigatorProvider;

    private javax.inject.Provider<FollowersListViewModel> followersListViewModelProvider;

    private javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers;

    private javax.inject.Provider<ViewModelFactory> followersViewModelFactory;

    /**
     * Order matters: every factory call captures the provider fields as they stand, so each
     * provider must be assigned above its first use, or the factory receives a null.
     */
    private void initialize(final SharedState sharedState, final CoreComponent coreComponent,
        final AuthComponent dataModule, final SessionComponent sessionModule,
        final AppComponent appModule, final ResultProvider followingModule) {
      // The profiles collection and the public profiles collection from CoreComponent. Both go to
      // FirestoreTripleFactory and FirestorePairFactory in this same order, and swapping the
      // arguments would swap which collection each datasource is given.
      this.firestoreProvider = new ProfilesCollectionSource(coreComponent);
      this.firestoreFollowProvider = new PublicProfilesCollectionSource(coreComponent);
      this.authStateProvider = new AuthStateProviderSource(dataModule);
      // authStateProvider is the third input here and is passed on again to the hashtag repository
      // below.
      this.userFollowersDataSourceProvider = FirestoreTripleFactory.create(firestoreProvider, firestoreFollowProvider, authStateProvider);
      this.suggestedProfilesMapperProvider = SuggestedProfilesMapperFactory.create(SuggestedProfileMapperCreator.create());
      this.remoteConfigParserProvider = new RemoteConfigParserSource(appModule);
      // All three come from the one SharedState, so the log buffer and both state flows handed to
      // the repository share an origin with every other injector from this builder.
      this.logBufferProvider = LogBufferProvider.create(sharedState);
      this.userStateFlowProvider = UserStateFlowProvider.create(sharedState);
      this.suggestedStateFlowProvider = SuggestedStateFlowProvider.create(sharedState);
      // The repository takes six providers, and all must be assigned above. It feeds both
      // followersUseCaseProvider and getFirebaseIdUseCaseProvider.
      this.userFollowersRepositoryProvider = UserFollowersRepositoryFactory.create(userFollowersDataSourceProvider, suggestedProfilesMapperProvider, remoteConfigParserProvider, logBufferProvider, userStateFlowProvider, suggestedStateFlowProvider);
      this.followersUseCaseProvider = FollowersUseCaseFactory.create(userFollowersRepositoryProvider);
      this.getFirebaseIdUseCaseProvider = GetFirebaseIdUseCaseFactory.create(userFollowersRepositoryProvider);
      this.braveRioDatasourceProvider = FirestorePairFactory.create(firestoreProvider, firestoreFollowProvider);
      this.braveRioRepositoryProvider = BraveRioRepositoryFactory.create(braveRioDatasourceProvider, authStateProvider);
      // getFirebaseIdUseCaseProvider is the only link from the followers repository into the
      // following feed use case.
      this.followingFeedUseCaseProvider = FollowingFeedUseCaseFactory.create(getFirebaseIdUseCaseProvider, braveRioRepositoryProvider);
      // The FirebaseIdStatusProvider is taken from AuthComponent.getGiAuthUseCase().
      this.firebaseIdStatusProvider = new FirebaseIdStatusSource(dataModule);
      // The RemoteConfigReader comes from AppComponent.getTracking(), not getRemote(). It feeds
      // the hashtag flags.
      this.remoteConfigReaderProvider = new RemoteConfigReaderSource(appModule);
      this.hashtagFlagsProvider = HashtagFlagsFactory.create(remoteConfigReaderProvider);
      this.navigatorProvider = new NavigatorSource(followingModule);
      this.followersListViewModelProvider = FollowersListViewModelFactory.create(followersUseCaseProvider, followingFeedUseCaseProvider, firebaseIdStatusProvider, hashtagFlagsProvider, navigatorProvider);
      // Only FollowersListViewModel is paired with a provider. A second view model for this view
      // needs its own entry.
      this.providers = MapProviderFactory.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builder(1).put(FollowersListViewModel.class, followersListViewModelProvider).build();
      this.followersViewModelFactory = DoubleCheck.provider(ViewModelFactoryCreator.create(providers));
    }

    private FollowersView injectFollowersView(FollowersView instance) {
      // The view receives only the view-model factory, read at injection time.
      FollowersNavInjector.inject(instance, followersViewModelFactory.get());
      return instance;
    }

    @Override
    public void inject(FollowersView instance) {
      injectFollowersView(instance);
    }

    private FollowersComponentImpl(SharedState sharedState, CoreComponent coreComponent,
        AuthComponent dataModule, SessionComponent sessionModule,
        AppComponent appModule, ResultProvider followingModule) {
      initialize(sharedState, coreComponent, dataModule, sessionModule, appModule, followingModule);
    }

    /**
     * Each nested source keeps its component and calls the getter on every get(), so nothing is
     * looked up while the graph is built.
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

    /**
     * The same deferred lookup as above, for the public profiles collection.
     */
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

    private static final class RemoteConfigParserSource implements javax.inject.Provider<RemoteConfigParser> {
      private final AppComponent appComponent;

      RemoteConfigParserSource(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigParser get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemote());
      }
    }

    private static final class FirebaseIdStatusSource implements javax.inject.Provider<FirebaseIdStatusProvider> {
      private final AuthComponent authComponent;

      FirebaseIdStatusSource(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public FirebaseIdStatusProvider get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getGiAuthUseCase());
      }
    }

    /**
     * Reads AppComponent.getTracking() and returns it as a RemoteConfigReader.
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
