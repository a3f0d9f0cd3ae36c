/*
 * Builds the object graph for NavigationActivity from ten parent components plus an Application,
 * then injects the activity. The builder collects those inputs, rejects nulls, checks that every
 * one is set, and hands them to the component together with six freshly constructed modules. The
 * component's constructor wires a chain of Provider objects in one initialize pass. Most of these
 * providers are thin wrappers that ask a parent component for one object each time get() runs.
 * Factories then compose them into two view-model providers, held in a class-keyed map behind one
 * memoized ViewModelFactory, and inject() pushes four dependencies into the activity.
 */
package app.di4;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.cytario.tourmalet.app.ui.navigation.NavigationActivity;

import app.di5.CoreComponent;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryCreator;

import app.follow.StartObservingFollowingUseCaseFactory;
import app.follow.StartObservingFollowingUseCaseImpl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import auth.usecase.FirebaseIdStatusProvider;
import auth.usecase.GetProfileUseCase;
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase;
import auth.usecase.ObservePrivateProfileUseCase;

import app.auth.injection.AuthComponent;
import app.auth.injection.AuthDependencies;
import app.di6.AppComponent;
import app.components.AppComponents;
import app.di.feed.FeedComponent;
import app.locale.LocaleComponent;
import app.di9.FirebaseModule;
import app.di9.UpdateModule;
import app.di9.ExtraModule;
import app.di9.UpdateRepositoryFactory;
import app.di9.AppUpdateCenterFactory;
import app.di9.DynamicLinkResolverFactory;
import app.di9.FirebaseDynamicLinksFactory;
import app.di9.ContentScreenSourceFactory;
import app.di8.AnalyticsModule;
import app.di8.TrackerLoggerFactory;
import app.di8.SettingsModule;
import app.di8.CoroutineDispatcherFactory;
import app.di8.FirebaseIdBridgeFactory;
import app.update.UpdateRepository;
import app.appupdate.AppUpdateCenter;
import app.deeplink2.DynamicLinkResolver;
import app.analytics.DisplayNameAnalytics;
import app.state2.SharedState;
import app.state2.LogBufferFactory;
import app.state2.UserStateFlowFactory;
import app.state2.HashtagStateFlowFactory;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import app.hashtag.repository.UserFollowersRepositoryImplFactory;
import app.follow.datasource.UserFollowersDataSourceImpl;
import app.follow.datasource.FirestoreTripleFactory;
import app.feed.mapper3.SuggestedProfilesMapper;
import app.feed.mapper3.SuggestedProfilesMapperFactory;
import app.feed.mapper3.SuggestedProfileMapperFactory;
import app.languages.usecase.ContentLanguagesUseCase;
import app.languages.usecase.UpdateContentLanguagesUseCase;
import app.notifications2.FetchUnreadNotificationsSizeUseCase;
import app.feed.usecase.RefreshFeedUseCase;
import app.account3.ProfileDataSource;
import app.account3.AuthSessionSource;
import account.IsAnonymousUseCase;
import app.navigation.Navigator;
import analytics.TrackerLogger;
import consent.usecase.ConsentUseCase;
import consent.usecase.ConsentUseCaseFactory;
import app.factory5.NavigationViewModel;
import app.factory5.AlertNotificationsViewModel;
import app.factory5.ScreenModelFactory;
import app.factory5.ContentScreenFactory;
import app.usecase.FlowUseCase;
import report.schedule.FirebaseIdSource;
import app.notifications3.NotificationSettingsSource;
import app.notifications.NotificationSettingsRepository;
import bookmarks.FetchBookmarksUseCase;
import app.auth.datasource.AuthStateProvider;
import app.login.ActionEffectSource;
import config.remote.RemoteConfigParser;
import config.remote.RemoteConfigReader;
import app.locale3.LocaleSource;
import follow.UserFollower;
import follow.SuggestedProfilesToFollow;
import app.navigationui.NavigationActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

public final class NavigationComponent {
  /**
   * Each call returns a new, empty builder. The declared return type is the
   * NavigationInjector.Builder interface, so callers chain through that interface's methods.
   */
  public static NavigationInjector.Builder newBuilder() {
    return new NavigationComponentBuilder();
  }

  /**
   * Holds the ten parent components and the Application until build() runs. Any field left unset
   * stays null and makes build() throw.
   */
  private static final class NavigationComponentBuilder implements NavigationInjector.Builder {
    private AppComponent cryptoModule;

    private CoreComponent dataModule;

    private AppComponents uiModule;

    private FeedComponent appModule;

    private AuthComponent networkModule;

    private AuthDependencies sessionModule;

    private app.di.AppComponent sharingModule;

    private Application applicationContext;

    private LocaleComponent imageModule;

    private app.config2.AppComponent statsModule;

    private app.di.auth.AuthComponent storageModule;

    private NavigationComponentBuilder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on a null argument, so a null
     * fails at the setter call rather than later in build(). Calling a setter twice keeps the last
     * value. The other setters below follow the same rule.
     */
    @Override
    public NavigationComponentBuilder cryptoModule(AppComponent cryptoModule) {
      this.cryptoModule = Preconditions.checkNotNull(cryptoModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder dataModule(CoreComponent dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder uiModule(AppComponents uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder appModule(FeedComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder networkModule(AuthComponent networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder sessionModule(AuthDependencies sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder sharingModule(app.di.AppComponent sharingModule) {
      this.sharingModule = Preconditions.checkNotNull(sharingModule);
      return this;
    }

    /**
     * The Application is the only input that is not a component. The component later hands it to
     * the app-update-center factory each time the activity is injected.
     */
    @Override
    public NavigationComponentBuilder applicationContext(Application applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public NavigationComponentBuilder imageModule(LocaleComponent imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder statsModule(app.config2.AppComponent statsModule) {
      this.statsModule = Preconditions.checkNotNull(statsModule);
      return this;
    }

    @Override
    public NavigationComponentBuilder storageModule(app.di.auth.AuthComponent storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Validates all inputs before any provider exists, so a partly configured builder never yields
     * a half-wired component.
     */
    @Override
    public NavigationInjector build() {
      // All eleven inputs are required. checkBuilderRequirement throws IllegalStateException
      // naming the missing class, so a builder that never received imageModule fails on the
      // LocaleComponent check.
      Preconditions.checkBuilderRequirement(dataModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(appModule, FeedComponent.class);
      Preconditions.checkBuilderRequirement(uiModule, AppComponents.class);
      Preconditions.checkBuilderRequirement(networkModule, AuthComponent.class);
      Preconditions.checkBuilderRequirement(cryptoModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(sessionModule, AuthDependencies.class);
      Preconditions.checkBuilderRequirement(statsModule, app.config2.AppComponent.class);
      Preconditions.checkBuilderRequirement(sharingModule, app.di.AppComponent.class);
      Preconditions.checkBuilderRequirement(storageModule, app.di.auth.AuthComponent.class);
      Preconditions.checkBuilderRequirement(imageModule, LocaleComponent.class);
      Preconditions.checkBuilderRequirement(applicationContext, Application.class);
      // The six modules are constructed anew on every build() call. Two components built from one
      // builder therefore share parent components but not SharedState. Arguments are passed
      // positionally in the constructor's order, which differs from the order of the checks above,
      // so any new input must be placed to match the constructor signature.
      return new NavigationComponentImpl(new SharedState(), new UpdateModule(), new ExtraModule(), new AnalyticsModule(), new FirebaseModule(), new SettingsModule(), dataModule, uiModule, appModule, networkModule, cryptoModule, sessionModule, statsModule, sharingModule, storageModule, imageModule, applicationContext);
    }
  }

  /**
   * Owns the provider graph. Only the five final fields are read after construction, by the
   * provide methods and injectNavigationActivity. The Provider fields are filled once in
   * initialize and are read either by later lines of initialize or, in the case of
   * viewModelsProvider, at injection time.
   */
  private static final class NavigationComponentImpl implements NavigationInjector {
    private final NavigationComponentImpl self = this;

    private final FirebaseModule firebaseModule;

    private final CoreComponent coreComponent;

    private final app.config2.AppComponent appComponent;

    private final UpdateModule updateModule;

    private final Application application;

    /**
     * The same provider object goes to both ContentScreenFactory and ConsentUseCaseFactory.
     */
    private Provider<RemoteConfigReader> statsModuleProvider;

    /**
     * This provider is passed both to the followers repository factory and to
     * ContentScreenFactory.
     */
    private Provider<RemoteConfigParser> imageProvider;

    private Provider<ActionEffectSource> networkProvider;

    private Provider<LocaleSource> apiProvider;

    private Provider<NotificationSettingsRepository> authProvider;

    private Provider<FetchBookmarksUseCase> storageProvider;

    /**
     * Two providers of the same CollectionReference type are told apart only by which
     * core-component accessor they call. Swapping them in the data-source factory call would still
     * compile.
     */
    private Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider;

    private Provider<com.google.firebase.firestore.CollectionReference> firestoreCacheProvider;

    private Provider<AuthStateProvider> tokenProvider;

    private Provider<UserFollowersDataSourceImpl> retrofitProvider;

    private Provider<SuggestedProfilesMapper> clientProvider;

    /**
     * This field and the two state-flow providers below all come from the one SharedState that
     * build() created, so they draw on the same module object.
     */
    private Provider<StringBuilder> builderProvider;

    private Provider<MutableStateFlow<List<UserFollower>>> listProvider;

    private Provider<MutableStateFlow<SuggestedProfilesToFollow>> singleProvider;

    private Provider<UserFollowersRepositoryImpl> mapperProvider;

    private Provider<StartObservingFollowingUseCaseImpl> routerProvider;

    private Provider<ContentLanguagesUseCase> settingsProvider;

    private Provider<UpdateContentLanguagesUseCase> themeProvider;

    private Provider<FetchUnreadNotificationsSizeUseCase> localeProvider;

    private Provider<RefreshFeedUseCase> dialogProvider;

    private Provider<IsAnonymousUseCase> profileProvider;

    private Provider<FirebaseIdStatusProvider> userProvider;

    private Provider<GetProfileUseCase> sessionProvider;

    private Provider<FirebaseIdSource> notificationProvider;

    private Provider<NotificationSettingsSource> cacheProvider;

    private Provider<FlowUseCase> configProvider;

    private Provider<ObservePrivateProfileUseCase> feedProvider;

    private Provider<ObserveFirebaseIdAvailabilityUseCase> scoreProvider;

    private Provider<CoroutineDispatcher> clockProvider;

    private Provider<TrackerLogger> analyticsProvider;

    private Provider<Navigator> socketProvider;

    private Provider<ConsentUseCase> eventProvider;

    private Provider<NavigationViewModel> viewModelFactoryProvider;

    private Provider<AuthSessionSource> rosterProvider;

    private Provider<ProfileDataSource> teamProvider;

    private Provider<DisplayNameAnalytics> gameProvider;

    private Provider<AlertNotificationsViewModel> playerProvider;

    /**
     * Keys are view-model classes and values are raw-cast providers, so providers of different
     * view-model types fit one map type.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;

    /**
     * This is the only provider wrapped in DoubleCheck. The ViewModelFactory is therefore created
     * once per component and reused across inject calls, while the view-model providers inside the
     * map are not wrapped here.
     */
    private Provider<ViewModelFactory> viewModelsProvider;

    /**
     * Stores only what the provide and inject methods need after construction, then wires
     * everything else through initialize, which reads its parameters rather than these fields.
     */
    private NavigationComponentImpl(SharedState sharedModuleParam,
        UpdateModule updateModuleParam, ExtraModule extraModuleParam,
        AnalyticsModule analyticsModuleParam, FirebaseModule firebaseModuleParam,
        SettingsModule settingsModuleParam, CoreComponent dataModuleParam, AppComponents uiModuleParam,
        FeedComponent appModuleParam, AuthComponent networkModuleParam, AppComponent cryptoModuleParam,
        AuthDependencies sessionModuleParam, app.config2.AppComponent statsModuleParam,
        app.di.AppComponent sharingModuleParam, app.di.auth.AuthComponent storageModuleParam,
        LocaleComponent imageModuleParam, Application applicationParam) {
      this.firebaseModule = firebaseModuleParam;
      this.coreComponent = dataModuleParam;
      this.updateModule = updateModuleParam;
      this.application = applicationParam;
      this.appComponent = statsModuleParam;

      // Every Provider field stays null until this call returns.
      initialize(sharedModuleParam, updateModuleParam, extraModuleParam, analyticsModuleParam, firebaseModuleParam, settingsModuleParam, dataModuleParam, uiModuleParam, appModuleParam, networkModuleParam, cryptoModuleParam, sessionModuleParam, statsModuleParam, sharingModuleParam, storageModuleParam, imageModuleParam, applicationParam);
    }

    /**
     * Builds a new UpdateRepository on every call, using a new AppUpdateCenter and the stats
     * component's getTracking() result. checkNotNullFromComponent throws NullPointerException if
     * that parent method returns null.
     */
    private UpdateRepository providePresenter() {
      return UpdateRepositoryFactory.create(updateModule, provideAppUpdateCenter(), Preconditions.checkNotNullFromComponent(appComponent.getTracking()));
    }

    /**
     * Combines the update module with the Application stored at construction. Nothing is cached,
     * so each injection gets its own AppUpdateCenter.
     */
    private AppUpdateCenter provideAppUpdateCenter() {
      return AppUpdateCenterFactory.create(updateModule, application);
    }

    /**
     * First creates the FirebaseDynamicLinks value through its own factory, then passes it in with
     * the same firebaseModule. This runs once per injection, and the result is not kept.
     */
    private DynamicLinkResolver provideDynamicLinkResolver() {
      return DynamicLinkResolverFactory.create(firebaseModule, FirebaseDynamicLinksFactory.create(firebaseModule));
    }

    /**
     * Order matters here. Each factory call captures the provider references it is given at that
     * moment, so every provider must be assigned before the line that passes it on. For example,
     * moving the userProvider assignment below notificationProvider would hand
     * FirebaseIdBridgeFactory a null. The raw (Provider) casts, covered by SuppressWarnings, let
     * implementation-typed providers be passed where a factory declares another type argument.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final SharedState sharedModuleParam,
        final UpdateModule updateModuleParam, final ExtraModule extraModuleParam,
        final AnalyticsModule analyticsModuleParam, final FirebaseModule firebaseModuleParam,
        final SettingsModule settingsModuleParam, final CoreComponent dataModuleParam, final AppComponents uiModuleParam,
        final FeedComponent appModuleParam, final AuthComponent networkModuleParam, final AppComponent cryptoModuleParam,
        final AuthDependencies sessionModuleParam, final app.config2.AppComponent statsModuleParam,
        final app.di.AppComponent sharingModuleParam, final app.di.auth.AuthComponent storageModuleParam,
        final LocaleComponent imageModuleParam, final Application applicationParam) {
      // These wrappers fetch nothing yet. Each one calls its parent accessor only when get() runs,
      // so parent lookups happen lazily and again on every get().
      this.statsModuleProvider = new RemoteConfigReaderProvider(statsModuleParam);
      this.imageProvider = new RemoteConfigParserProvider(statsModuleParam);
      this.networkProvider = new ActionEffectSourceProvider(sessionModuleParam);
      this.apiProvider = new LocaleSourceProvider(imageModuleParam);
      this.authProvider = new NotificationSettingsRepositoryProvider(uiModuleParam);
      this.storageProvider = new FetchBookmarksUseCaseProvider(appModuleParam);
      this.firestoreProvider = new ProfilesCollectionProvider(dataModuleParam);
      this.firestoreCacheProvider = new PublicProfilesCollectionProvider(dataModuleParam);
      this.tokenProvider = new AuthStateProviderSource(networkModuleParam);
      // Combines the two Firestore collection providers and the auth-state provider into the
      // provider for the followers data source.
      this.retrofitProvider = FirestoreTripleFactory.create(firestoreProvider, firestoreCacheProvider, tokenProvider);
      // The profiles mapper is built from a nested single-profile mapper factory and needs no
      // parent component.
      this.clientProvider = SuggestedProfilesMapperFactory.create(SuggestedProfileMapperFactory.create());
      this.builderProvider = LogBufferFactory.create(sharedModuleParam);
      this.listProvider = UserStateFlowFactory.create(sharedModuleParam);
      this.singleProvider = HashtagStateFlowFactory.create(sharedModuleParam);
      // The followers repository takes six providers: the data source, the mapper, the same
      // remote-config parser that ContentScreenFactory receives, and the three providers backed by
      // SharedState.
      this.mapperProvider = UserFollowersRepositoryImplFactory.create(retrofitProvider, clientProvider, imageProvider, builderProvider, listProvider, singleProvider);
      // This is the only consumer of the repository provider in this component, and its result
      // reaches ContentScreenFactory through a raw cast.
      this.routerProvider = StartObservingFollowingUseCaseFactory.create(mapperProvider);
      this.settingsProvider = new ContentLanguagesUseCaseProvider(cryptoModuleParam);
      this.themeProvider = new UpdateContentLanguagesUseCaseProvider(cryptoModuleParam);
      this.localeProvider = new NotificationsUseCaseProvider(uiModuleParam);
      this.dialogProvider = new RefreshFeedUseCaseProvider(sharingModuleParam);
      this.profileProvider = new IsAnonymousUseCaseProvider(networkModuleParam);
      this.userProvider = new FirebaseIdStatusSourceProvider(networkModuleParam);
      this.sessionProvider = new GetProfileUseCaseProvider(networkModuleParam);
      // Takes userProvider from two lines above, so these assignments must keep this order.
      this.notificationProvider = FirebaseIdBridgeFactory.create(settingsModuleParam, userProvider);
      this.cacheProvider = new NotificationSettingsSourceProvider(uiModuleParam);
      this.configProvider = new FlowUseCaseProvider(networkModuleParam);
      this.feedProvider = new ObservePrivateProfileProvider(networkModuleParam);
      this.scoreProvider = new ObserveFirebaseIdAvailabilityProvider(networkModuleParam);
      // The dispatcher and the tracker logger both come from modules created in build(), not from
      // parent components.
      this.clockProvider = CoroutineDispatcherFactory.create(settingsModuleParam);
      this.analyticsProvider = TrackerLoggerFactory.create(analyticsModuleParam);
      this.socketProvider = new NavigatorProvider(sessionModuleParam);
      // The consent use case reuses socketProvider, analyticsProvider and statsModuleProvider, the
      // same provider objects that ContentScreenFactory receives next.
      this.eventProvider = ConsentUseCaseFactory.create(socketProvider, analyticsProvider, statsModuleProvider);
      // ContentScreenFactory takes twenty-three providers positionally, and their order must match
      // its create signature. The two raw casts adapt routerProvider and eventProvider.
      // socketProvider reaches the view model both directly and inside the consent use case.
      this.viewModelFactoryProvider = ContentScreenFactory.create(statsModuleProvider, imageProvider, networkProvider, apiProvider, authProvider, storageProvider, (Provider) routerProvider, settingsProvider, themeProvider, localeProvider, dialogProvider, profileProvider, userProvider, sessionProvider, notificationProvider, cacheProvider, configProvider, feedProvider, scoreProvider, clockProvider, analyticsProvider, (Provider) eventProvider, socketProvider);
      this.rosterProvider = new AuthSessionSourceProvider(networkModuleParam);
      this.teamProvider = new ProfileDataSourceProvider(networkModuleParam);
      this.gameProvider = ContentScreenSourceFactory.create(extraModuleParam);
      // The alert-notifications view model needs two auth-component lookups and one source built
      // from the extra module.
      this.playerProvider = ScreenModelFactory.create(rosterProvider, teamProvider, gameProvider);
      // builder(2) is given the entry count. Only NavigationViewModel and
      // AlertNotificationsViewModel are keyed here, so a request for any other ViewModel class
      // finds no provider in this map.
      this.viewModelMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(NavigationViewModel.class, (Provider) viewModelFactoryProvider).put(AlertNotificationsViewModel.class, (Provider) playerProvider).build();
      // ViewModelFactoryCreator receives the provider of the map, not the map itself. Wrapping the
      // result in DoubleCheck makes the first get() create the factory and every later get()
      // return that same instance.
      this.viewModelsProvider = DoubleCheck.provider(ViewModelFactoryCreator.create(viewModelMap));
    }

    /**
     * Delegates to the private injector and modifies the activity in place.
     */
    @Override
    public void inject(NavigationActivity navigationActivity) {
      injectNavigationActivity(navigationActivity);
    }

    /**
     * Each call builds a fresh DynamicLinkResolver and UpdateRepository but reuses the memoized
     * ViewModelFactory. The environment resolver comes straight from the core component and throws
     * NullPointerException if that accessor returns null.
     */
    private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
      NavigationActivityMembersInjector.injectDynamicLinkResolver(instance, provideDynamicLinkResolver());
      NavigationActivityMembersInjector.injectViewModelFactory(instance, viewModelsProvider.get());
      NavigationActivityMembersInjector.injectCoreDependency(instance, Preconditions.checkNotNullFromComponent(coreComponent.getEnvironmentResolver()));
      NavigationActivityMembersInjector.injectUpdateRepository(instance, providePresenter());
      return instance;
    }

    /**
     * Each nested provider holds one parent component and forwards get() to one of its accessors.
     * The result is wrapped in checkNotNullFromComponent, so a null from the parent raises
     * NullPointerException at get() time instead of surfacing later in the consumer.
     */
    private static final class RemoteConfigReaderProvider implements Provider<RemoteConfigReader> {
      private final app.config2.AppComponent statsModuleParam;

      RemoteConfigReaderProvider(app.config2.AppComponent statsModuleParam) {
        this.statsModuleParam = statsModuleParam;
      }

      @Override
      public RemoteConfigReader get() {
        // Calls getTracking(), the same accessor that providePresenter calls directly, so both
        // paths read the stats component the same way.
        return Preconditions.checkNotNullFromComponent(statsModuleParam.getTracking());
      }
    }

    private static final class RemoteConfigParserProvider implements Provider<RemoteConfigParser> {
      private final app.config2.AppComponent statsModuleParam;

      RemoteConfigParserProvider(app.config2.AppComponent statsModuleParam) {
        this.statsModuleParam = statsModuleParam;
      }

      @Override
      public RemoteConfigParser get() {
        return Preconditions.checkNotNullFromComponent(statsModuleParam.getRemote());
      }
    }

    private static final class ActionEffectSourceProvider implements Provider<ActionEffectSource> {
      private final AuthDependencies sessionModuleParam;

      ActionEffectSourceProvider(AuthDependencies sessionModuleParam) {
        this.sessionModuleParam = sessionModuleParam;
      }

      @Override
      public ActionEffectSource get() {
        // Reads the session component, which also backs NavigatorProvider. Both lookups run on
        // each get() and are not cached.
        return Preconditions.checkNotNullFromComponent(sessionModuleParam.getAnalyticsTracker());
      }
    }

    private static final class LocaleSourceProvider implements Provider<LocaleSource> {
      private final LocaleComponent imageModuleParam;

      LocaleSourceProvider(LocaleComponent imageModuleParam) {
        this.imageModuleParam = imageModuleParam;
      }

      @Override
      public LocaleSource get() {
        return Preconditions.checkNotNullFromComponent(imageModuleParam.localeSource());
      }
    }

    private static final class NotificationSettingsRepositoryProvider implements Provider<NotificationSettingsRepository> {
      private final AppComponents uiModuleParam;

      NotificationSettingsRepositoryProvider(AppComponents uiModuleParam) {
        this.uiModuleParam = uiModuleParam;
      }

      @Override
      public NotificationSettingsRepository get() {
        return Preconditions.checkNotNullFromComponent(uiModuleParam.getSearchRepository());
      }
    }

    private static final class FetchBookmarksUseCaseProvider implements Provider<FetchBookmarksUseCase> {
      private final FeedComponent appModuleParam;

      FetchBookmarksUseCaseProvider(FeedComponent appModuleParam) {
        this.appModuleParam = appModuleParam;
      }

      @Override
      public FetchBookmarksUseCase get() {
        return Preconditions.checkNotNullFromComponent(appModuleParam.getAnalyticsComponent());
      }
    }

    /**
     * This provider and PublicProfilesCollectionProvider read the same core component through
     * different accessors and feed separate arguments of the data-source factory.
     */
    private static final class ProfilesCollectionProvider implements Provider<com.google.firebase.firestore.CollectionReference> {
      private final CoreComponent dataModuleParam;

      ProfilesCollectionProvider(CoreComponent dataModuleParam) {
        this.dataModuleParam = dataModuleParam;
      }

      @Override
      public com.google.firebase.firestore.CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(dataModuleParam.getProfilesCollection());
      }
    }

    private static final class PublicProfilesCollectionProvider implements Provider<com.google.firebase.firestore.CollectionReference> {
      private final CoreComponent dataModuleParam;

      PublicProfilesCollectionProvider(CoreComponent dataModuleParam) {
        this.dataModuleParam = dataModuleParam;
      }

      @Override
      public com.google.firebase.firestore.CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(dataModuleParam.getPublicProfilesCollection());
      }
    }

    /**
     * The auth-state source for the followers data source. It is fetched anew whenever that
     * provider chain calls get().
     */
    private static final class AuthStateProviderSource implements Provider<AuthStateProvider> {
      private final AuthComponent networkModuleParam;

      AuthStateProviderSource(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public AuthStateProvider get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getAuthStateObserver());
      }
    }

    private static final class ContentLanguagesUseCaseProvider implements Provider<ContentLanguagesUseCase> {
      private final AppComponent cryptoModuleParam;

      ContentLanguagesUseCaseProvider(AppComponent cryptoModuleParam) {
        this.cryptoModuleParam = cryptoModuleParam;
      }

      @Override
      public ContentLanguagesUseCase get() {
        return Preconditions.checkNotNullFromComponent(cryptoModuleParam.getAuthComponent());
      }
    }

    private static final class UpdateContentLanguagesUseCaseProvider implements Provider<UpdateContentLanguagesUseCase> {
      private final AppComponent cryptoModuleParam;

      UpdateContentLanguagesUseCaseProvider(AppComponent cryptoModuleParam) {
        this.cryptoModuleParam = cryptoModuleParam;
      }

      @Override
      public UpdateContentLanguagesUseCase get() {
        return Preconditions.checkNotNullFromComponent(cryptoModuleParam.getStorageComponent());
      }
    }

    private static final class NotificationsUseCaseProvider implements Provider<FetchUnreadNotificationsSizeUseCase> {
      private final AppComponents uiModuleParam;

      NotificationsUseCaseProvider(AppComponents uiModuleParam) {
        this.uiModuleParam = uiModuleParam;
      }

      @Override
      public FetchUnreadNotificationsSizeUseCase get() {
        return Preconditions.checkNotNullFromComponent(uiModuleParam.getReportingScreen());
      }
    }

    private static final class RefreshFeedUseCaseProvider implements Provider<RefreshFeedUseCase> {
      private final app.di.AppComponent sharingModuleParam;

      RefreshFeedUseCaseProvider(app.di.AppComponent sharingModuleParam) {
        this.sharingModuleParam = sharingModuleParam;
      }

      @Override
      public RefreshFeedUseCase get() {
        return Preconditions.checkNotNullFromComponent(sharingModuleParam.getRefreshFeedUseCase());
      }
    }

    private static final class IsAnonymousUseCaseProvider implements Provider<IsAnonymousUseCase> {
      private final AuthComponent networkModuleParam;

      IsAnonymousUseCaseProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public IsAnonymousUseCase get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getSonicTokenProvider());
      }
    }

    /**
     * Feeds both ContentScreenFactory directly and FirebaseIdBridgeFactory, so its parent accessor
     * runs once per get() from either path.
     */
    private static final class FirebaseIdStatusSourceProvider implements Provider<FirebaseIdStatusProvider> {
      private final AuthComponent networkModuleParam;

      FirebaseIdStatusSourceProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public FirebaseIdStatusProvider get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getGiAuthUseCase());
      }
    }

    private static final class GetProfileUseCaseProvider implements Provider<GetProfileUseCase> {
      private final AuthComponent networkModuleParam;

      GetProfileUseCaseProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public GetProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getSignInUseCase());
      }
    }

    private static final class NotificationSettingsSourceProvider implements Provider<NotificationSettingsSource> {
      private final AppComponents uiModuleParam;

      NotificationSettingsSourceProvider(AppComponents uiModuleParam) {
        this.uiModuleParam = uiModuleParam;
      }

      @Override
      public NotificationSettingsSource get() {
        return Preconditions.checkNotNullFromComponent(uiModuleParam.getNetworkClient());
      }
    }

    private static final class FlowUseCaseProvider implements Provider<FlowUseCase> {
      private final AuthComponent networkModuleParam;

      FlowUseCaseProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public FlowUseCase get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getLoginStateRepo());
      }
    }

    private static final class ObservePrivateProfileProvider implements Provider<ObservePrivateProfileUseCase> {
      private final AuthComponent networkModuleParam;

      ObservePrivateProfileProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public ObservePrivateProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getPendingTerms());
      }
    }

    private static final class ObserveFirebaseIdAvailabilityProvider implements Provider<ObserveFirebaseIdAvailabilityUseCase> {
      private final AuthComponent networkModuleParam;

      ObserveFirebaseIdAvailabilityProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public ObserveFirebaseIdAvailabilityUseCase get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getProfileRepository());
      }
    }

    /**
     * Shared by the consent use case and ContentScreenFactory through the single socketProvider
     * field.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final AuthDependencies sessionModuleParam;

      NavigatorProvider(AuthDependencies sessionModuleParam) {
        this.sessionModuleParam = sessionModuleParam;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(sessionModuleParam.getNavigator());
      }
    }

    /**
     * Together with ProfileDataSourceProvider below, this feeds only ScreenModelFactory for the
     * alert-notifications view model.
     */
    private static final class AuthSessionSourceProvider implements Provider<AuthSessionSource> {
      private final AuthComponent networkModuleParam;

      AuthSessionSourceProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public AuthSessionSource get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getShowDisplayNamePromptUseCase());
      }
    }

    private static final class ProfileDataSourceProvider implements Provider<ProfileDataSource> {
      private final AuthComponent networkModuleParam;

      ProfileDataSourceProvider(AuthComponent networkModuleParam) {
        this.networkModuleParam = networkModuleParam;
      }

      @Override
      public ProfileDataSource get() {
        return Preconditions.checkNotNullFromComponent(networkModuleParam.getSubscribeMarketing());
      }
    }
  }
}
