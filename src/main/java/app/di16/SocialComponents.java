/*
 * Creates the injector that gives ReactionsListFragment a ReactionsViewModelFactory assisted
 * factory. The builder needs a CoreComponent, AuthComponent, AppComponent and ResultProvider, and
 * creates its own PlayerModule and SharedState. Initialize wires two chains. In the first, the
 * posts collection leads through a reactions data source and repository to the use case listing
 * who reacted. In the second, the profile and public profile collections, auth state, remote
 * config and three objects derived from SharedState feed the user followers repository behind the
 * follow, unfollow and following use cases. Given a post id and a filter, the assisted factory
 * combines both chains with the navigator, analytics and the anonymity check.
 */
package app.di16;

import account.IsAnonymousUseCase;
import app.analytics.reactions.ReactionsAnalytics;
import app.auth.datasource.AuthStateProvider;
import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.config2.AppComponent;
import app.di3.PlayerModule;
import app.di5.CoreComponent;
import app.feed.data.ReactionsRepositoryImpl;
import feed.datasource.ReactionsDataSourceImpl;
import app.feed.mapper3.SuggestedProfileMapper;
import app.feed.mapper3.SuggestedProfilesMapper;
import app.follow.FollowUserUseCaseImpl;
import app.follow.FollowingUseCaseImpl;
import app.follow.UnfollowUserUseCaseImpl;
import app.follow.datasource.UserFollowersDataSourceImpl;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import app.hashtag.repository.UserFollowersRepositoryImplFactory;
import app.inject.social.ChildViewInjector;
import app.navigation.Navigator;
import app.reactions.GetUsersWhoReactedToPostUseCaseImpl;
import app.state2.HashtagStateFlowFactory;
import app.state2.LogBufferFactory;
import app.state2.SharedState;
import app.state2.UserStateFlowFactory;
import viewmodel.ReactionsViewModelFactory;
import auth.usecase.FirebaseIdStatusProvider;
import com.google.firebase.firestore.CollectionReference;
import com.cytario.tourmalet.socialfeature.ui.view.ReactionsListFragment;
import config.remote.RemoteConfigParser;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import follow.SuggestedProfilesToFollow;
import follow.UserFollower;

import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;

// Builds the injector that supplies the reactions list with its view model factory.
public final class SocialComponents {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each setter rejects null right away and returns the builder. Build throws
   * IllegalStateException at the first of the four required inputs that was never set.
   */
  public static final class Builder {
    private PlayerModule playerModule;

    private SharedState sharedState;

    private CoreComponent coreComponent;

    private AuthComponent authComponent;

    private AppComponent appComponent;

    private ResultProvider resultProvider;

    private Builder() {
    }

    public Builder setAccountComponent(AuthComponent authComponent) {
      this.authComponent = Preconditions.checkNotNull(authComponent);
      return this;
    }

    public Builder setModuleComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public ViewInjector build() {
      // Neither the module nor the shared state has a setter, so build always supplies new ones,
      // and each component gets its own SharedState.
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (sharedState == null) {
        this.sharedState = new SharedState();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(resultProvider, ResultProvider.class);
      return new SocialComponentImpl(playerModule, sharedState, coreComponent, authComponent, appComponent, resultProvider);
    }

    /**
     * Stores the AppComponent, which later supplies the remote config parser used by the followers
     * repository.
     */
    public Builder setAuthComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the ResultProvider, from which the navigator is fetched each time the assisted
     * factory creates a view model factory.
     */
    public Builder setNetworkComponent(ResultProvider resultProvider) {
      this.resultProvider = Preconditions.checkNotNull(resultProvider);
      return this;
    }
  }

  /**
   * The lambdas and nested classes here cache nothing. Lambdas build new objects and nested
   * classes query a parent component on every get.
   */
  private static final class SocialComponentImpl implements ViewInjector {
    private final SocialComponentImpl self = this;

    private Provider<GetUsersWhoReactedToPostUseCaseImpl> getUsersWhoReactedProvider;

    private Provider<ReactionsAnalytics> reactionsAnalyticsProvider;

    private Provider<ReactionsRepositoryImpl> reactionsRepositoryProvider;

    private Provider<FirebaseIdStatusProvider> accountProvider;

    private Provider<IsAnonymousUseCase> userProvider;

    private Provider<Navigator> apiClientProvider;

    private Provider<ReactionsDataSourceImpl> reactionsDataSourceProvider;

    private Provider<CollectionReference> firestoreDbProvider;

    private Provider<FollowUserUseCaseImpl> followUserUseCaseProvider;

    private Provider<UnfollowUserUseCaseImpl> unfollowUserUseCaseProvider;

    private Provider<UserFollowersRepositoryImpl> userFollowersRepositoryProvider;

    private Provider<UserFollowersDataSourceImpl> userFollowersDataSourceProvider;

    private Provider<CollectionReference> firestoreDocProvider;

    private Provider<CollectionReference> firestoreCollectionProvider;

    private Provider<AuthStateProvider> authStateProvider;

    private Provider<MutableStateFlow<List<UserFollower>>> userFollowersStateFlowProvider;

    private Provider<SuggestedProfilesMapper> suggestedProfilesMapperProvider;

    private Provider<RemoteConfigParser> socialSettingsProvider;

    private Provider<StringBuilder> logBufferProvider;

    private Provider<MutableStateFlow<SuggestedProfilesToFollow>> suggestedProfilesStateFlowProvider;

    private Provider<FollowingUseCaseImpl> followingUseCaseProvider;

    private Provider<ReactionsViewModelFactory.ReactionsViewModelAssistedFactory> reactionsViewModelAssistedFactoryProvider;

    private SocialComponentImpl(PlayerModule playerModule, SharedState sharedState,
        CoreComponent coreComponent, AuthComponent authComponent, AppComponent appComponent,
        ResultProvider resultProvider) {

      initialize(playerModule, sharedState, coreComponent, authComponent, appComponent, resultProvider);
    }

    private void initialize(final PlayerModule playerModule, final SharedState sharedState,
        final CoreComponent coreComponent, final AuthComponent authComponent,
        final AppComponent appComponent, final ResultProvider resultProvider) {
      this.firestoreDbProvider = new FirestoreDbProvider(coreComponent);
      // Uses the same IO dispatcher and value 25 as the reactions screen's data source, here
      // passed as an int.
      this.reactionsDataSourceProvider = () -> new ReactionsDataSourceImpl(firestoreDbProvider.get(), kotlinx.coroutines.Dispatchers.getIO(), 25);
      this.reactionsRepositoryProvider = () -> new ReactionsRepositoryImpl(reactionsDataSourceProvider.get());
      this.getUsersWhoReactedProvider = () -> new GetUsersWhoReactedToPostUseCaseImpl(reactionsRepositoryProvider.get());
      this.accountProvider = new AccountProvider(authComponent);
      this.firestoreDocProvider = new FirestoreDocProvider(coreComponent);
      this.firestoreCollectionProvider = new FirestoreCollectionProvider(coreComponent);
      this.authStateProvider = new AnalyticsProvider(authComponent);
      // The followers data source takes the profiles collection, the public profiles collection
      // and the auth state provider, in that order.
      this.userFollowersDataSourceProvider = () -> new UserFollowersDataSourceImpl(firestoreDocProvider.get(), firestoreCollectionProvider.get(), authStateProvider.get());
      // Each get makes a new SuggestedProfilesMapper wrapping a new SuggestedProfileMapper.
      this.suggestedProfilesMapperProvider = () -> new SuggestedProfilesMapper(new SuggestedProfileMapper());
      this.socialSettingsProvider = new SocialSettingsProvider(appComponent);
      // All three of these providers are created from the SharedState instance passed to this
      // component.
      this.logBufferProvider = LogBufferFactory.create(sharedState);
      this.userFollowersStateFlowProvider = UserStateFlowFactory.create(sharedState);
      this.suggestedProfilesStateFlowProvider = HashtagStateFlowFactory.create(sharedState);
      // The generated factory receives the six provider fields themselves rather than reading them
      // later. Each of those fields is therefore assigned above this line; a field still null here
      // would be captured as null.
      this.userFollowersRepositoryProvider = UserFollowersRepositoryImplFactory.create(userFollowersDataSourceProvider, suggestedProfilesMapperProvider, socialSettingsProvider, logBufferProvider, userFollowersStateFlowProvider, suggestedProfilesStateFlowProvider);
      // The follow, unfollow and following use cases each request the repository from this same
      // provider.
      this.followUserUseCaseProvider = () -> new FollowUserUseCaseImpl(userFollowersRepositoryProvider.get());
      this.unfollowUserUseCaseProvider = () -> new UnfollowUserUseCaseImpl(userFollowersRepositoryProvider.get());
      this.apiClientProvider = new ApiClientProvider(resultProvider);
      this.reactionsAnalyticsProvider = playerModule::provideService;
      this.userProvider = new UserProvider(authComponent);
      this.followingUseCaseProvider = () -> new FollowingUseCaseImpl(userFollowersRepositoryProvider.get());
      // The factory is two lambdas deep: get returns a new assisted factory, and each create call
      // with a post id and filter fetches all eight other dependencies again. postId and filter
      // fill the sixth and seventh constructor arguments.
      this.reactionsViewModelAssistedFactoryProvider = () -> (postId, filter) -> new ReactionsViewModelFactory(
          getUsersWhoReactedProvider.get(), accountProvider.get(), followUserUseCaseProvider.get(), unfollowUserUseCaseProvider.get(),
          apiClientProvider.get(), postId, filter, reactionsAnalyticsProvider.get(), userProvider.get(), followingUseCaseProvider.get());
    }

    private ReactionsListFragment injectSocialFragment(ReactionsListFragment instance) {
      // The assisted factory reaches the fragment through ChildViewInjector rather than a direct
      // field or setter call here.
      ChildViewInjector.setPresenter(instance, reactionsViewModelAssistedFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ReactionsListFragment reactionsListFragment) {
      injectSocialFragment(reactionsListFragment);
    }

    /**
     * Each nested provider forwards to a single getter of a parent component. It fails with
     * NullPointerException through Dagger's check when that getter returns null.
     */
    private static final class UserProvider implements Provider<IsAnonymousUseCase> {
      private final AuthComponent authComponent;

      UserProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public IsAnonymousUseCase get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getSonicTokenProvider());
      }
    }

    private static final class ApiClientProvider implements Provider<Navigator> {
      private final ResultProvider resultProvider;

      ApiClientProvider(ResultProvider resultProvider) {
        this.resultProvider = resultProvider;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(resultProvider.getNavigator());
      }
    }

    private static final class SocialSettingsProvider implements Provider<RemoteConfigParser> {
      private final AppComponent appComponent;

      SocialSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigParser get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemote());
      }
    }

    private static final class AnalyticsProvider implements Provider<AuthStateProvider> {
      private final AuthComponent authComponent;

      AnalyticsProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public AuthStateProvider get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getAuthStateObserver());
      }
    }

    private static final class FirestoreCollectionProvider implements Provider<CollectionReference> {
      private final CoreComponent coreComponent;

      FirestoreCollectionProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CollectionReference get() {
        // Supplies the public profiles collection, the second collection argument of the followers
        // data source.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPublicProfilesCollection());
      }
    }

    private static final class FirestoreDocProvider implements Provider<CollectionReference> {
      private final CoreComponent coreComponent;

      FirestoreDocProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CollectionReference get() {
        // Supplies the profiles collection, the first collection argument of the followers data
        // source.
        return Preconditions.checkNotNullFromComponent(coreComponent.getProfilesCollection());
      }
    }

    private static final class AccountProvider implements Provider<FirebaseIdStatusProvider> {
      private final AuthComponent authComponent;

      AccountProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public FirebaseIdStatusProvider get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getGiAuthUseCase());
      }
    }

    private static final class FirestoreDbProvider implements Provider<CollectionReference> {
      private final CoreComponent coreComponent;

      FirestoreDbProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CollectionReference get() {
        // Supplies the posts collection that starts the reactions chain.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPostsCollection());
      }
    }
  }
}
