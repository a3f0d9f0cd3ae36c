/*
 * Builds the profile screen's dependency graph from five parent objects and a locally created
 * SharedState, and hands out a subcomponent that injects ProfileFragment. buildComponent validates
 * its inputs. The component's initialize then wires Firestore collections, auth state and shared
 * state into a followers repository, from which three follow use cases are built. Those use cases
 * join parent lookups in one ProfileViewModel provider, which sits alone in a class-keyed map
 * behind a memoized ViewModelFactory. The subcomponent reads that factory when injecting the
 * fragment, together with an event tracker.
 */
package app.di4;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment;
import com.cytario.tourmalet.socialfeature.profile.view.profile.viewmodel.ProfileViewModel;

import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryCreator;
import app.di5.CoreComponent;

import app.follow.FollowingUseCaseFactory;
import app.follow.FollowingUseCaseImpl;
import app.follow.FollowUserUseCaseFactory;
import app.follow.FollowUserUseCaseImpl;
import app.follow.UnfollowUserUseCaseFactory;
import app.follow.UnfollowUserUseCaseImpl;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import auth.usecase.ObserveProfileUseCase;
import account.IsAnonymousUseCase;
import app.profile.usecase.PublicProfileProvider;
import app.analytics3.EventTracker;
import app.navigation.Navigator;
import app.activitytab.TabVisibility;
import upload.usecase.PostProgressUseCase;
import upload.usecase.FailedPostsReporter;
import app.follow.datasource.UserFollowersDataSourceImpl;
import app.follow.datasource.FirestoreTripleFactory;
import app.feed.mapper3.SuggestedProfilesMapper;
import app.feed.mapper3.SuggestedProfileMapperFactory;
import app.feed.mapper3.SuggestedProfilesMapperFactory;
import app.state2.SharedState;
import app.state2.LogBufferFactory;
import app.state2.UserStateFlowFactory;
import app.state2.HashtagStateFlowFactory;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import app.hashtag.repository.UserFollowersRepositoryImplFactory;
import config.remote.RemoteConfigParser;
import app.auth.datasource.AuthStateProvider;
import app.auth.injection.AuthComponent;
import app.di16.SocialFeatureDependencies;
import app.profileui.ProfileFragmentComponent;
import app.profile5.ProfileFragmentMembersInjector;
import app.profilevm.ProfileViewModelFactory;
import follow.UserFollower;
import follow.SuggestedProfilesToFollow;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

public final class ProfileComponent {
  /**
   * Returns a new builder on each call, so separate builders never share a SharedState.
   */
  public static ProfileComponentBuilder newBuilder() {
    return new ProfileComponentBuilder();
  }

  /**
   * Setters reject null immediately. SharedState has no setter, so the component always gets the
   * instance that buildComponent supplies.
   */
  public static final class ProfileComponentBuilder {
    /**
     * Stays null until the first buildComponent call and is then kept. A second buildComponent on
     * the same builder reuses it, so both components draw their log buffer and state flows from
     * one object.
     */
    private SharedState sharedState;

    private CoreComponent coreComponent;

    private AuthComponent authInjectionComponent;

    private app.di.auth.AuthComponent authComponent;

    private PlayerService playerService;

    private SocialFeatureDependencies socialFeatureDependencies;

    private ProfileComponentBuilder() {
    }

    /**
     * Stores the CoreComponent that supplies both Firestore collections. A null argument throws
     * NullPointerException here.
     */
    public ProfileComponentBuilder setFirebaseModule(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Stores the AuthComponent used for auth state, profile observation and the anonymous check.
     */
    public ProfileComponentBuilder setApiComponent(AuthComponent authInjectionComponent) {
      this.authInjectionComponent = Preconditions.checkNotNull(authInjectionComponent);
      return this;
    }

    /**
     * Stores the app.di.auth AuthComponent, which this component uses only for the public profile
     * provider.
     */
    public ProfileComponentBuilder setStorageModule(app.di.auth.AuthComponent authComponent) {
      this.authComponent = Preconditions.checkNotNull(authComponent);
      return this;
    }

    /**
     * Stores the PlayerService behind the post-progress and failed-posts providers.
     */
    public ProfileComponentBuilder setDependencies(PlayerService playerService) {
      this.playerService = Preconditions.checkNotNull(playerService);
      return this;
    }

    /**
     * Stores the SocialFeatureDependencies. Besides backing four providers, the component keeps
     * this object so the fragment injector can fetch an event tracker.
     */
    public ProfileComponentBuilder setProfileModule(
        SocialFeatureDependencies socialFeatureDependencies) {
      this.socialFeatureDependencies = Preconditions.checkNotNull(socialFeatureDependencies);
      return this;
    }

    /**
     * Creates the SharedState before the checks, so it stays in the builder even when a check
     * fails. Each of the five set inputs must be present, or checkBuilderRequirement throws
     * IllegalStateException naming the class.
     */
    public ProfileComponentContract buildComponent() {
      if (sharedState == null) {
        this.sharedState = new SharedState();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(authInjectionComponent, AuthComponent.class);
      Preconditions.checkBuilderRequirement(authComponent, app.di.auth.AuthComponent.class);
      Preconditions.checkBuilderRequirement(playerService, PlayerService.class);
      Preconditions.checkBuilderRequirement(socialFeatureDependencies, SocialFeatureDependencies.class);
      return new ProfileComponentImpl(sharedState, coreComponent, authInjectionComponent, authComponent, playerService, socialFeatureDependencies);
    }
  }

  /**
   * Only socialFeatureDependencies is kept as a final field. Every Provider field is assigned once
   * in initialize. The fragment injector reads viewModelFactory directly, which works because
   * nested classes of one top-level class share private access.
   */
  private static final class ProfileComponentImpl implements ProfileComponentContract {
    private final SocialFeatureDependencies socialFeatureDependencies;

    /**
     * Passed to each subcomponent builder so that fragment injectors reach this component's
     * providers.
     */
    private final ProfileComponentImpl self = this;

    private Provider<com.google.firebase.firestore.CollectionReference> profilesCollection;

    private Provider<com.google.firebase.firestore.CollectionReference> publicProfilesCollection;

    private Provider<AuthStateProvider> authStateProvider;

    private Provider<UserFollowersDataSourceImpl> userFollowersDataSource;

    private Provider<SuggestedProfilesMapper> suggestedProfilesMapper;

    private Provider<RemoteConfigParser> remoteConfigParser;

    private Provider<StringBuilder> logBuffer;

    private Provider<ir0.x_2<List<UserFollower>>> userStateFlow;

    private Provider<ir0.x_2<SuggestedProfilesToFollow>> hashtagStateFlow;

    private Provider<UserFollowersRepositoryImpl> userFollowersRepository;

    private Provider<FollowingUseCaseImpl> followingUseCase;

    private Provider<FollowUserUseCaseImpl> followUserUseCase;

    private Provider<UnfollowUserUseCaseImpl> unfollowUserUseCase;

    private Provider<PublicProfileProvider> publicProfileProvider;

    private Provider<ObserveProfileUseCase> observeProfileUseCase;

    private Provider<IsAnonymousUseCase> isAnonymousUseCase;

    private Provider<EventTracker> eventTracker;

    private Provider<Navigator> navigator;

    private Provider<TabVisibility> tabVisibility;

    private Provider<PostProgressUseCase> postProgressUseCase;

    private Provider<FailedPostsReporter> failedPostsReporter;

    private Provider<ProfileViewModel> profileViewModel;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;

    /**
     * Memoized by DoubleCheck, so every fragment injection through this component shares one
     * ViewModelFactory instance.
     */
    private Provider<ViewModelFactory> viewModelFactory;

    private ProfileComponentImpl(SharedState sharedStateParam, CoreComponent coreComponentParam,
        AuthComponent authInjectionComponentParam, app.di.auth.AuthComponent authComponentParam,
        PlayerService playerServiceParam, SocialFeatureDependencies socialFeatureDependenciesParam) {
      this.socialFeatureDependencies = socialFeatureDependenciesParam;

      // All Provider fields remain null until this call returns.
      initialize(sharedStateParam, coreComponentParam, authInjectionComponentParam, authComponentParam, playerServiceParam, socialFeatureDependenciesParam);
    }

    /**
     * Each call returns a new builder tied to this component. Every injector built from it shares
     * the same providers and ViewModelFactory.
     */
    @Override
    public ProfileFragmentComponent.Builder profileSubcomponentBuilder() {
      return new ProfileSubcomponentBuilder(self);
    }

    /**
     * Each line passes provider references as they stand at that moment, so a provider must be
     * assigned before any line that uses it. The three follow use cases share one repository
     * provider, and nothing in this component wraps that provider in DoubleCheck.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final SharedState sharedStateParam, final CoreComponent coreComponentParam,
        final AuthComponent authInjectionComponentParam, final app.di.auth.AuthComponent authComponentParam,
        final PlayerService playerServiceParam,
        final SocialFeatureDependencies socialFeatureDependenciesParam) {
      this.profilesCollection = new ProfilesCollectionProvider(coreComponentParam);
      this.publicProfilesCollection = new PublicProfilesCollectionProvider(coreComponentParam);
      this.authStateProvider = new AuthStateProviderSource(authInjectionComponentParam);
      // Combines both collection providers with auth state. The two collection providers share a
      // type, so only the argument position tells them apart.
      this.userFollowersDataSource = FirestoreTripleFactory.create(profilesCollection, publicProfilesCollection, authStateProvider);
      this.suggestedProfilesMapper = SuggestedProfilesMapperFactory.create(SuggestedProfileMapperFactory.create());
      // Unlike the other parent lookups here, the remote-config parser comes from the social
      // feature dependencies.
      this.remoteConfigParser = new RemoteConfigParserProvider(socialFeatureDependenciesParam);
      this.logBuffer = LogBufferFactory.create(sharedStateParam);
      this.userStateFlow = UserStateFlowFactory.create(sharedStateParam);
      this.hashtagStateFlow = HashtagStateFlowFactory.create(sharedStateParam);
      // The repository takes six providers: data source, mapper, parser, and the three providers
      // backed by SharedState.
      this.userFollowersRepository = UserFollowersRepositoryImplFactory.create(userFollowersDataSource, suggestedProfilesMapper, remoteConfigParser, logBuffer, userStateFlow, hashtagStateFlow);
      this.followingUseCase = FollowingUseCaseFactory.create(userFollowersRepository);
      this.followUserUseCase = FollowUserUseCaseFactory.create(userFollowersRepository);
      // The following, follow and unfollow use cases each receive the same repository provider
      // object.
      this.unfollowUserUseCase = UnfollowUserUseCaseFactory.create(userFollowersRepository);
      this.publicProfileProvider = new PublicProfileProviderSource(authComponentParam);
      this.observeProfileUseCase = new ObserveProfileUseCaseProvider(authInjectionComponentParam);
      this.isAnonymousUseCase = new IsAnonymousUseCaseProvider(authInjectionComponentParam);
      this.eventTracker = new EventTrackerProvider(socialFeatureDependenciesParam);
      this.navigator = new NavigatorProvider(socialFeatureDependenciesParam);
      this.tabVisibility = new TabVisibilityProvider(socialFeatureDependenciesParam);
      this.postProgressUseCase = new PostProgressUseCaseProvider(playerServiceParam);
      this.failedPostsReporter = new FailedPostsReporterProvider(playerServiceParam);
      // ProfileViewModelFactory takes eleven providers positionally, and their order must match
      // its create signature. The view-model provider itself is not memoized here.
      this.profileViewModel = ProfileViewModelFactory.create(followingUseCase, followUserUseCase, unfollowUserUseCase, publicProfileProvider, observeProfileUseCase, isAnonymousUseCase, eventTracker, navigator, tabVisibility, postProgressUseCase, failedPostsReporter);
      // The map holds a single entry, so a ViewModelFactory from this component has a provider
      // only for ProfileViewModel.
      this.viewModelMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(ProfileViewModel.class, (Provider) profileViewModel).build();
      this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryCreator.create(viewModelMap));
    }

    /**
     * Each nested provider holds one parent object and forwards get() to one accessor. A null
     * result throws NullPointerException at get() time.
     */
    private static final class ProfilesCollectionProvider implements Provider<com.google.firebase.firestore.CollectionReference> {
      private final CoreComponent coreComponentParam;

      ProfilesCollectionProvider(CoreComponent coreComponentParam) {
        this.coreComponentParam = coreComponentParam;
      }

      @Override
      public com.google.firebase.firestore.CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(coreComponentParam.profilesCollection());
      }
    }

    private static final class PublicProfilesCollectionProvider implements Provider<com.google.firebase.firestore.CollectionReference> {
      private final CoreComponent coreComponentParam;

      PublicProfilesCollectionProvider(CoreComponent coreComponentParam) {
        this.coreComponentParam = coreComponentParam;
      }

      @Override
      public com.google.firebase.firestore.CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(coreComponentParam.publicProfilesCollection());
      }
    }

    private static final class AuthStateProviderSource implements Provider<AuthStateProvider> {
      private final AuthComponent authInjectionComponentParam;

      AuthStateProviderSource(AuthComponent authInjectionComponentParam) {
        this.authInjectionComponentParam = authInjectionComponentParam;
      }

      @Override
      public AuthStateProvider get() {
        // Read lazily on each get() from the followers data-source chain, so auth state is looked
        // up again whenever that chain asks.
        return Preconditions.checkNotNullFromComponent(authInjectionComponentParam.authStateProvider());
      }
    }

    private static final class RemoteConfigParserProvider implements Provider<RemoteConfigParser> {
      private final SocialFeatureDependencies socialFeatureDependenciesParam;

      RemoteConfigParserProvider(SocialFeatureDependencies socialFeatureDependenciesParam) {
        this.socialFeatureDependenciesParam = socialFeatureDependenciesParam;
      }

      @Override
      public RemoteConfigParser get() {
        return Preconditions.checkNotNullFromComponent(socialFeatureDependenciesParam.remoteConfigParser());
      }
    }

    private static final class PublicProfileProviderSource implements Provider<PublicProfileProvider> {
      private final app.di.auth.AuthComponent authComponentParam;

      PublicProfileProviderSource(app.di.auth.AuthComponent authComponentParam) {
        this.authComponentParam = authComponentParam;
      }

      @Override
      public PublicProfileProvider get() {
        return Preconditions.checkNotNullFromComponent(authComponentParam.publicProfileProvider());
      }
    }

    private static final class ObserveProfileUseCaseProvider implements Provider<ObserveProfileUseCase> {
      private final AuthComponent authInjectionComponentParam;

      ObserveProfileUseCaseProvider(AuthComponent authInjectionComponentParam) {
        this.authInjectionComponentParam = authInjectionComponentParam;
      }

      @Override
      public ObserveProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(authInjectionComponentParam.observeProfileUseCase());
      }
    }

    private static final class IsAnonymousUseCaseProvider implements Provider<IsAnonymousUseCase> {
      private final AuthComponent authInjectionComponentParam;

      IsAnonymousUseCaseProvider(AuthComponent authInjectionComponentParam) {
        this.authInjectionComponentParam = authInjectionComponentParam;
      }

      @Override
      public IsAnonymousUseCase get() {
        return Preconditions.checkNotNullFromComponent(authInjectionComponentParam.isAnonymousUseCase());
      }
    }

    private static final class EventTrackerProvider implements Provider<EventTracker> {
      private final SocialFeatureDependencies socialFeatureDependenciesParam;

      EventTrackerProvider(SocialFeatureDependencies socialFeatureDependenciesParam) {
        this.socialFeatureDependenciesParam = socialFeatureDependenciesParam;
      }

      @Override
      public EventTracker get() {
        return Preconditions.checkNotNullFromComponent(socialFeatureDependenciesParam.eventTracker());
      }
    }

    private static final class NavigatorProvider implements Provider<Navigator> {
      private final SocialFeatureDependencies socialFeatureDependenciesParam;

      NavigatorProvider(SocialFeatureDependencies socialFeatureDependenciesParam) {
        this.socialFeatureDependenciesParam = socialFeatureDependenciesParam;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(socialFeatureDependenciesParam.navigator());
      }
    }

    private static final class TabVisibilityProvider implements Provider<TabVisibility> {
      private final SocialFeatureDependencies socialFeatureDependenciesParam;

      TabVisibilityProvider(SocialFeatureDependencies socialFeatureDependenciesParam) {
        this.socialFeatureDependenciesParam = socialFeatureDependenciesParam;
      }

      @Override
      public TabVisibility get() {
        return Preconditions.checkNotNullFromComponent(socialFeatureDependenciesParam.tabVisibility());
      }
    }

    private static final class PostProgressUseCaseProvider implements Provider<PostProgressUseCase> {
      private final PlayerService playerServiceParam;

      PostProgressUseCaseProvider(PlayerService playerServiceParam) {
        this.playerServiceParam = playerServiceParam;
      }

      @Override
      public PostProgressUseCase get() {
        // Post progress and failed posts both come from the same PlayerService but are fetched
        // independently on each get().
        return Preconditions.checkNotNullFromComponent(playerServiceParam.postProgressUseCase());
      }
    }

    private static final class FailedPostsReporterProvider implements Provider<FailedPostsReporter> {
      private final PlayerService playerServiceParam;

      FailedPostsReporterProvider(PlayerService playerServiceParam) {
        this.playerServiceParam = playerServiceParam;
      }

      @Override
      public FailedPostsReporter get() {
        return Preconditions.checkNotNullFromComponent(playerServiceParam.failedPostsReporter());
      }
    }
  }

  /**
   * build() takes no inputs and returns a new injector on every call. The injector holds no
   * providers of its own.
   */
  private static final class ProfileSubcomponentBuilder implements ProfileFragmentComponent.Builder {
    private final ProfileComponentImpl component;

    private ProfileSubcomponentBuilder(ProfileComponentImpl component) {
      this.component = component;
    }

    @Override
    public ProfileFragmentComponent build() {
      return new ProfileFragmentInjector(component);
    }
  }

  /**
   * Injects ProfileFragment using only the parent component's memoized view-model factory and its
   * retained dependencies object.
   */
  private static final class ProfileFragmentInjector implements ProfileFragmentComponent {
    private final ProfileComponentImpl component;

    private final ProfileFragmentInjector self = this;

    private ProfileFragmentInjector(ProfileComponentImpl component) {
      this.component = component;
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectFragment(profileFragment);
    }

    /**
     * The cast to ViewModelProvider.Factory is checked at run time and throws ClassCastException
     * if the factory is not one. The event tracker is fetched from the dependencies on every
     * injection rather than through the component's eventTracker provider field, and it must not
     * be null.
     */
    private ProfileFragment injectFragment(ProfileFragment instance) {
      ProfileFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactory.get());
      ProfileFragmentMembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(component.socialFeatureDependencies.eventTracker()));
      return instance;
    }
  }
}
