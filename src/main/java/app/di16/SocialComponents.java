package app.di16;

import account.IsAnonymousUseCase;
import app.analytics.reactions.ReactionsAnalytics;
import app.auth.datasource.AuthStateProvider;
import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.config2.AppComponent;
import app.di3.PlayerModule;
import app.di3.ReactionsModule_ProvideAnalyticsFactory;
import app.di5.CoreComponent;
import app.feed.data.ReactionsRepositoryFactory_Factory;
import app.feed.data.ReactionsRepositoryImpl;
import app.feed.datasource.FirestoreWrapperFactory_Factory;
import feed.datasource.ReactionsDataSourceImpl;
import app.feed.mapper3.SuggestedProfileMapperFactory_Factory;
import app.feed.mapper3.SuggestedProfilesMapper;
import app.feed.mapper3.SuggestedProfilesMapperFactory_Factory;
import app.follow.FollowUserUseCaseFactory_Factory;
import app.follow.FollowUserUseCaseImpl;
import app.follow.FollowingUseCaseFactory;
import app.follow.FollowingUseCaseFactory_Factory;
import app.follow.UnfollowUserUseCaseFactory_Factory;
import app.follow.UnfollowUserUseCaseImpl;
import app.follow.datasource.FirestoreTripleFactory_Factory;
import app.follow.datasource.UserFollowersDataSourceImpl;
import app.hashtag.repository.UserFollowersRepositoryFactory_Factory;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import app.inject.social.ChildViewInjector;
import app.navigation.Navigator;
import app.reactions.GetUsersWhoReactedToPostUseCaseFactory_Factory;
import app.reactions.GetUsersWhoReactedToPostUseCaseImpl;
import app.state2.LogBufferProvider_Factory;
import app.state2.SharedState;
import app.state2.SuggestedProfilesStateFlowProvider_Factory;
import app.state2.UserFollowersStateFlowProvider_Factory;
import app.viewmodel.ReactionsViewModelAssistedFactoryProvider_Factory;
import app.viewmodel.ReactionsViewModelDependencies;
import viewmodel.ReactionsViewModelFactory;
import auth.usecase.GetFirebaseIdUseCase;
import com.google.firebase.firestore.CollectionReference;
import com.cytario.tourmalet.socialfeature.ui.view.ReactionsListFragment;
import config.remote.RemoteConfigParser;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import follow.SuggestedProfilesToFollow;
import follow.UserFollower;
import ir0.x_2;

import java.util.List;

// Builds the injector that supplies the reactions list with its view model factory.
public final class SocialComponents {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * PlayerModule and SharedState have no setters, so build() always creates them.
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

    /**
     * Takes the AuthComponent; the AppComponent goes through setAuthComponent.
     */
    public Builder setAccountComponent(AuthComponent authComponent) {
      this.authComponent = Preconditions.checkNotNull(authComponent);
      return this;
    }

    public Builder setModuleComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public ViewInjector build() {
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      // Kept in the field, so later builds from the same builder reuse one SharedState.
      if (sharedState == null) {
        this.sharedState = new SharedState();
      }
      // The four components are required inputs with no default.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(resultProvider, ResultProvider.class);
      return new SocialComponentImpl(playerModule, sharedState, coreComponent, authComponent, appComponent, resultProvider);
    }

    /**
     * Sets the AppComponent, which feeds the remote settings provider, not the AuthComponent.
     */
    public Builder setAuthComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setNetworkComponent(ResultProvider resultProvider) {
      this.resultProvider = Preconditions.checkNotNull(resultProvider);
      return this;
    }
  }

  private static final class SocialComponentImpl implements ViewInjector {
    private final SocialComponentImpl self = this;

    private Provider<GetUsersWhoReactedToPostUseCaseImpl> getUsersWhoReactedProvider;

    private Provider<ReactionsAnalytics> reactionsAnalyticsProvider;

    private Provider<ReactionsRepositoryImpl> reactionsRepositoryProvider;

    private Provider<GetFirebaseIdUseCase> accountProvider;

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

    private Provider<x_2<List<UserFollower>>> userFollowersStateFlowProvider;

    private Provider<SuggestedProfilesMapper> suggestedProfilesMapperProvider;

    private Provider<RemoteConfigParser> socialSettingsProvider;

    private Provider<StringBuilder> logBufferProvider;

    private Provider<x_2<SuggestedProfilesToFollow>> suggestedProfilesStateFlowProvider;

    private Provider<FollowingUseCaseFactory> followingUseCaseProvider;

    private ReactionsViewModelDependencies reactionsViewModelDependencies;

    private Provider<ReactionsViewModelFactory.ReactionsViewModelAssistedFactory> reactionsViewModelAssistedFactoryProvider;

    private SocialComponentImpl(PlayerModule playerModule, SharedState sharedState,
        CoreComponent coreComponent, AuthComponent authComponent, AppComponent appComponent,
        ResultProvider resultProvider) {

      initialize(playerModule, sharedState, coreComponent, authComponent, appComponent, resultProvider);
    }

    private void initialize(final PlayerModule playerModule, final SharedState sharedState,
        final CoreComponent coreComponent, final AuthComponent authComponent,
        final AppComponent appComponent, final ResultProvider resultProvider) {
      // Assignment order is dependency order. Each create() receives the field's current value, so
      // a provider passed before it is assigned would arrive as null.
      this.firestoreDbProvider = new FirestoreDbProvider(coreComponent);
      this.reactionsDataSourceProvider = FirestoreWrapperFactory_Factory.create(firestoreDbProvider);
      this.reactionsRepositoryProvider = ReactionsRepositoryFactory_Factory.create(reactionsDataSourceProvider);
      this.getUsersWhoReactedProvider = GetUsersWhoReactedToPostUseCaseFactory_Factory.create(reactionsRepositoryProvider);
      this.accountProvider = new AccountProvider(authComponent);
      // The followers data source takes profiles first and public profiles second. Both providers
      // have the same type, so swapping them still compiles.
      this.firestoreDocProvider = new FirestoreDocProvider(coreComponent);
      this.firestoreCollectionProvider = new FirestoreCollectionProvider(coreComponent);
      this.authStateProvider = new AnalyticsProvider(authComponent);
      this.userFollowersDataSourceProvider = FirestoreTripleFactory_Factory.create(firestoreDocProvider, firestoreCollectionProvider, authStateProvider);
      this.suggestedProfilesMapperProvider = SuggestedProfilesMapperFactory_Factory.create(SuggestedProfileMapperFactory_Factory.create());
      this.socialSettingsProvider = new SocialSettingsProvider(appComponent);
      // All three are built from the same SharedState, so the log buffer and both state flows stay
      // tied to one instance.
      this.logBufferProvider = LogBufferProvider_Factory.create(sharedState);
      this.userFollowersStateFlowProvider = UserFollowersStateFlowProvider_Factory.create(sharedState);
      this.suggestedProfilesStateFlowProvider = SuggestedProfilesStateFlowProvider_Factory.create(sharedState);
      // Argument order must match the factory: data source, mapper, settings, log buffer,
      // followers flow, suggestions flow.
      this.userFollowersRepositoryProvider = UserFollowersRepositoryFactory_Factory.create(userFollowersDataSourceProvider, suggestedProfilesMapperProvider, socialSettingsProvider, logBufferProvider, userFollowersStateFlowProvider, suggestedProfilesStateFlowProvider);
      // The follow, unfollow and following use cases are all built on this one repository
      // provider.
      this.followUserUseCaseProvider = FollowUserUseCaseFactory_Factory.create(userFollowersRepositoryProvider);
      this.unfollowUserUseCaseProvider = UnfollowUserUseCaseFactory_Factory.create(userFollowersRepositoryProvider);
      this.apiClientProvider = new ApiClientProvider(resultProvider);
      this.reactionsAnalyticsProvider = ReactionsModule_ProvideAnalyticsFactory.create(playerModule);
      this.userProvider = new UserProvider(authComponent);
      this.followingUseCaseProvider = FollowingUseCaseFactory_Factory.create(userFollowersRepositoryProvider);
      // Every provider this reads is assigned above, so this line must stay after all of them.
      this.reactionsViewModelDependencies = ReactionsViewModelDependencies.create(getUsersWhoReactedProvider, accountProvider, followUserUseCaseProvider, unfollowUserUseCaseProvider, apiClientProvider, reactionsAnalyticsProvider, userProvider, followingUseCaseProvider);
      this.reactionsViewModelAssistedFactoryProvider = ReactionsViewModelAssistedFactoryProvider_Factory.create(reactionsViewModelDependencies);
    }

    private ReactionsListFragment injectSocialFragment(ReactionsListFragment instance) {
      // The assisted factory is fetched from its provider on each inject.
      ChildViewInjector.setPresenter(instance, reactionsViewModelAssistedFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ReactionsListFragment reactionsListFragment) {
      injectSocialFragment(reactionsListFragment);
    }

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

    /**
     * Supplies the auth state observer used as the followers data source's third input.
     */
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
        return Preconditions.checkNotNullFromComponent(coreComponent.getProfilesCollection());
      }
    }

    private static final class AccountProvider implements Provider<GetFirebaseIdUseCase> {
      private final AuthComponent authComponent;

      AccountProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public GetFirebaseIdUseCase get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getGiAuthUseCase());
      }
    }

    /**
     * Reads the posts collection, which backs the reactions data source.
     */
    private static final class FirestoreDbProvider implements Provider<CollectionReference> {
      private final CoreComponent coreComponent;

      FirestoreDbProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPostsCollection());
      }
    }
  }
}
