/*
 * Connects FollowListFragment to a FollowersListViewModel. The builder gathers five parent objects
 * and a SharedState. The component keeps one memoized ViewModelFactory whose single map entry
 * builds a fresh view model per request. That view model sits over two followers use cases and a
 * following-feed use case, all backed by newly built repositories. Those repositories read
 * Firestore collections, auth state, remote config and the navigator from the parents. Injection
 * sets only the factory on the fragment.
 */
package app.di16;

import androidx.lifecycle.ViewModel;

import app.auth.datasource.AuthStateProvider;
import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.config.flags.HashtagFlagsImpl;
import app.config2.AppComponent;
import app.di5.CoreComponent;
import app.di5.ViewModelFactory;
import app.feed.mapper3.SuggestedProfileMapper;
import app.feed.mapper3.SuggestedProfilesMapper;
import social.follow.FollowRepository;
import app.follow.FollowersUseCaseImpl;
import app.follow.FollowingFeedUseCaseImpl;
import app.follow.FollowingUseCaseImpl;
import app.follow.datasource.BraveRioDatasourceImpl;
import app.follow.datasource.UserFollowersDataSourceImpl;
import app.hashtag.repository.BraveRioRepositoryImpl;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import app.navigation.Navigator;
import app.state2.SharedState;
import auth.usecase.FirebaseIdStatusProvider;
import config.remote.RemoteConfigParser;
import config.remote.RemoteConfigReader;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import followerslist.FollowersListViewModel;
import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view.FollowListFragment;
import kotlinx.coroutines.Dispatchers;
import social.follow.HashtagRepository;

import java.util.Collections;

/**
 * Entry point for the FollowListFragment injector.
 */
public final class FollowersComponent {
  public static FollowersComponentBuilder newBuilder() {
    return new FollowersComponentBuilder();
  }

  /**
   * Every field except SharedState must be set before build; SharedState has no setter and is
   * created by build.
   */
  public static final class FollowersComponentBuilder {
    private SharedState sharedState;

    private AppComponent appModule;

    private CoreComponent networkModule;

    private AuthComponent dataModule;

    private app.di.auth.AuthComponent sessionModule;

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
        app.di.auth.AuthComponent sessionComponent) {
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

    /**
     * SharedState is created once per builder, so components built from the same builder share its
     * log buffer and state flows. A missing parent throws IllegalStateException, checked in the
     * order CoreComponent, AuthComponent, session AuthComponent, AppComponent, ResultProvider.
     */
    public FollowersViewInjector build() {
      if (sharedState == null) {
        this.sharedState = new SharedState();
      }
      Preconditions.checkBuilderRequirement(networkModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dataModule, AuthComponent.class);
      Preconditions.checkBuilderRequirement(sessionModule, app.di.auth.AuthComponent.class);
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(followingModule, ResultProvider.class);
      return new FollowersComponentImpl(sharedState, networkModule, dataModule, sessionModule, appModule, followingModule);
    }
  }

  /**
   * Keeps only the memoized factory. Every other provider is a local captured by the lambdas in
   * initialize.
   */
  private static final class FollowersComponentImpl implements FollowersViewInjector {
    private javax.inject.Provider<ViewModelFactory> followersViewModelFactory;

    /**
     * Every view model request builds a new FollowersListViewModel over a new repository chain.
     * The followers repository shares the SharedState of this builder (log buffer and both state
     * flows); the profiles collection and the public profiles collection go to both datasources
     * in this order.
     */
    private void initialize(final SharedState sharedState, final CoreComponent coreComponent,
        final AuthComponent dataModule, final app.di.auth.AuthComponent sessionModule,
        final AppComponent appModule, final ResultProvider followingModule) {
      // Each source queries its parent on every get and throws NullPointerException on a null
      // result. A missing collection therefore surfaces when the first view model is built, not at
      // build time.
      final javax.inject.Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider = new ProfilesCollectionSource(coreComponent);
      final javax.inject.Provider<com.google.firebase.firestore.CollectionReference> firestoreFollowProvider = new PublicProfilesCollectionSource(coreComponent);
      final javax.inject.Provider<AuthStateProvider> authStateProvider = new AuthStateProviderSource(dataModule);
      final javax.inject.Provider<RemoteConfigParser> remoteConfigParserProvider = new RemoteConfigParserSource(appModule);
      // Each get builds a new data source, mapper and repository on the IO dispatcher, so
      // repository instances are never reused between calls.
      final javax.inject.Provider<FollowRepository> userFollowersRepositoryProvider = () -> new UserFollowersRepositoryImpl(
          new UserFollowersDataSourceImpl(firestoreProvider.get(), firestoreFollowProvider.get(), authStateProvider.get()),
          new SuggestedProfilesMapper(new SuggestedProfileMapper()),
          remoteConfigParserProvider.get(),
          sharedState.getLogBuffer(),
          sharedState.getHashtagStateFlow(),
          sharedState.getUserStateFlow(),
          Dispatchers.getIO());
      // A separate hashtag repository, also rebuilt on each get, reading the same two collections
      // and the auth state.
      final javax.inject.Provider<HashtagRepository> braveRioRepositoryProvider = () -> new BraveRioRepositoryImpl(
          new BraveRioDatasourceImpl(firestoreProvider.get(), firestoreFollowProvider.get()), authStateProvider.get(), Dispatchers.getIO());
      final javax.inject.Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider = new FirebaseIdStatusSource(dataModule);
      final javax.inject.Provider<RemoteConfigReader> remoteConfigReaderProvider = new RemoteConfigReaderSource(appModule);
      final javax.inject.Provider<Navigator> navigatorProvider = new NavigatorSource(followingModule);
      // Worked count for one view model: the followers repository provider runs twice (for
      // FollowersUseCaseImpl and FollowingUseCaseImpl) and the hashtag repository provider once.
      // getProfilesCollection, getPublicProfilesCollection and getAuthStateObserver are therefore
      // each called three times.
      final javax.inject.Provider<ViewModel> followersListViewModelProvider = () -> new FollowersListViewModel(
          new FollowersUseCaseImpl(userFollowersRepositoryProvider.get()),
          new FollowingFeedUseCaseImpl(new FollowingUseCaseImpl(userFollowersRepositoryProvider.get()), braveRioRepositoryProvider.get()),
          firebaseIdStatusProvider.get(),
          new HashtagFlagsImpl(remoteConfigReaderProvider.get()),
          navigatorProvider.get());
      // DoubleCheck builds the factory and its one-entry map on the first injection only. The
      // map's value still creates a fresh view model graph on every get.
      this.followersViewModelFactory = DoubleCheck.provider(() -> new ViewModelFactory(
          Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(FollowersListViewModel.class, followersListViewModelProvider)));
    }

    private FollowListFragment injectFollowListFragment(FollowListFragment instance) {
      // The list fragment receives only the view-model factory, read at injection time.
      instance.viewModelFactory = followersViewModelFactory.get();
      return instance;
    }

    @Override
    public void inject(FollowListFragment instance) {
      injectFollowListFragment(instance);
    }

    /**
     * All providers are set up here, before any inject call can read the factory field.
     */
    private FollowersComponentImpl(SharedState sharedState, CoreComponent coreComponent,
        AuthComponent dataModule, app.di.auth.AuthComponent sessionModule,
        AppComponent appModule, ResultProvider followingModule) {
      initialize(sharedState, coreComponent, dataModule, sessionModule, appModule, followingModule);
    }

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
     * Reads the auth state observer from the app.auth.injection AuthComponent, not from the
     * session AuthComponent.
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

    /**
     * Returns AuthComponent.getGiAuthUseCase() as the FirebaseIdStatusProvider, which goes
     * straight to the view model.
     */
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
     * Supplies AppComponent.getTracking() typed as RemoteConfigReader; the view model receives it
     * wrapped in HashtagFlagsImpl.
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

    /**
     * The ResultProvider's navigator is looked up once per view model and passed to it as is.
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
