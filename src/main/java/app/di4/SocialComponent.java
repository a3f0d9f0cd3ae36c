/*
 * Assembles the objects that get injected into a FeedPage. SocialComponentBuilder gathers seven
 * required collaborators and creates six modules itself, and build3() constructs
 * SocialComponentImpl. That constructor stores the collaborators and then calls configure(), which
 * wires all twenty-eight javax.inject.Provider fields. Small adapter providers read single objects
 * from the app, auth, core and config components. Factories combine them into a user-followers
 * repository and the following, suggested-profile, follow and unfollow use cases, and two
 * providers are wrapped in DoubleCheck so each yields one instance per component.
 * viewInjectorBuilder() leads to a ViewInjector, which builds the feed list view model's assisted
 * factory on construction and whose inject() sets nine values on the FeedPage.
 */
package app.di4;

import account.IsAnonymousUseCase;
import analytics.events.AnalyticsTracker;
import application.AppComponent;
import app.auth.injection.AuthComponent;
import app.feed.data.FeedCardRepository;
import carousel.ProfilesCarouselGroupModelWrapperMapper;
import carousel.ProfilesCarouselMapperInputs;
import carousel.ProfilesCarouselModule;
import client.AnalyticsModule;
import app.di3.ClientModule;
import client.ClientUseCaseModule;
import client.CommentsStoreFactory;
import app.di3.FeatureModule;
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker;
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.SocialEpoxyControllerFactory;
import com.cytario.tourmalet.socialfeature.ui.view.FeedPage;
import comments.CommentsStateStore;
import app.di5.CoreComponent;
import app.follow.datasource.FirestoreTripleFactory;
import app.follow.datasource.UserFollowersDataSourceImpl;
import feed.FeedComponent;
import app.component.builder.FeedBuilderImpl;
import feedbuilder.FeedBuilderImplFactory;
import feedlist.FeedListViewModelAssistedFactoryModule;
import viewmodel.FeedListViewModelFactory;
import feedlist.FeedListViewModelModule;
import app.di10.FirebaseIdModule;
import firebaseid.FirebaseIdProviderFactory;
import follow.SuggestedProfilesToFollow;
import follow.UserFollower;
import app.follow.FollowUserUseCaseImpl;
import following.FollowUserUseCaseImplFactory;
import app.follow.FollowingUseCaseImpl;
import following.FollowingUseCaseImplFactory;
import app.follow.SuggestedProfilesUseCaseImpl;
import following.SuggestedProfilesUseCaseImplFactory;
import app.follow.UnfollowUserUseCaseImpl;
import following.UnfollowUserUseCaseImplFactory;
import app.review2.FirebaseIdProvider;
import app.inject.social.SocialCardViewInjector;
import app.inject.social.SocialViewInjector;
import logging.LoggingModule;
import app.feed.mapper3.SuggestedProfilesMapper;
import mapper.SuggestedProfilesMapperFactory;
import mapper.SuggestedProfilesMapperModule;
import monitoring.PerfTracerModule;
import monitoring.PerformanceModule;
import monitoring.PerformanceMonitorModule;
import performance.PerformanceMonitor;
import auth.usecase.ObserveProfileUseCase;
import app.review.RemoteReviewPromptConfig;
import config.remote.RemoteConfigParser;
import config.remote.RemoteConfigReader;
import repository.UserFollowersRepositoryFactory;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import app.context.ResourceProvider;
import review.InAppReviewLauncher;
import review.PlayReviewManagerProvider;
import app.auth.datasource.AuthStateProvider;
import social.SocialModule;
import social.SocialRepositoryModule;
import app.state2.SharedState;
import state.SharedStateFollowersFactory;
import state.SharedStateStringBuilderFactory;
import state.SharedStateUserFlowFactory;
import di.component.UiViewComponent;
import tracing.PerfTracer;
import app.upload.usecase.UploaderInfoUseCase;
import app.feed.usecase.FeedFetchUseCase;
import app.feed.usecase.UpdateFollowingCacheUseCase;
import feed.viewmodel.CardComponentViewModel;
import java.util.List;

public final class SocialComponent
{
    /**
     * Returns a new builder on each call.
     */
    public static SocialComponentBuilder builder() {  return new SocialComponentBuilder();  }

    /**
     * Keeps nine of build3()'s thirteen inputs as final fields. sharedState, featureModule,
     * coreComponent and playerService are used only inside configure(), where the providers built
     * from them hold their own references.
     */
    private static final class SocialComponentImpl implements SocialComponentApi {
        private final SocialComponentImpl  component;
        /**
         * Every provider field is assigned once, in configure() during construction. Each is then
         * read by other providers or by ViewInjector.injectFields().
         */
        private javax.inject.Provider<ir0.x_2<SuggestedProfilesToFollow>> suggestedProfilesFlowProvider;
        private javax.inject.Provider<UserFollowersRepositoryImpl> userFollowersRepositoryProvider;
        private javax.inject.Provider<FollowingUseCaseImpl> followingUseCaseProvider;
        private javax.inject.Provider<SuggestedProfilesUseCaseImpl> suggestedProfilesUseCaseProvider;
        private javax.inject.Provider<FollowUserUseCaseImpl> followUserUseCaseProvider;
        private javax.inject.Provider<UnfollowUserUseCaseImpl> unfollowUserUseCaseProvider;
        private javax.inject.Provider<UpdateFollowingCacheUseCase> updateFollowingCacheProvider;
        private javax.inject.Provider<CommentsStateStore> commentsStateStoreProvider;
        private javax.inject.Provider<PerfTracer> perfTracerProvider;
        private javax.inject.Provider<PerformanceMonitor> performanceMonitorProvider;
        private javax.inject.Provider<ObserveProfileUseCase> observeProfileProvider;
        private javax.inject.Provider<IsAnonymousUseCase> isAnonymousProvider;
        /**
         * The type parameter, not the field name, shows what each provider supplies. This one
         * yields the app component's FeedCardRepository.
         */
        private javax.inject.Provider<FeedCardRepository> presenterProvider;
        private javax.inject.Provider<FeedFetchUseCase> socialCacheProvider;
        private javax.inject.Provider<UploaderInfoUseCase> userProvider;
        private javax.inject.Provider<RemoteConfigReader> commentsProvider;
        private javax.inject.Provider<ResourceProvider> tokenProvider;
        private javax.inject.Provider<FeedBuilderImpl> feedPresenterFactory;
        private javax.inject.Provider<RemoteConfigParser> reactionsProvider;
        private javax.inject.Provider<AnalyticsTracker> feedRouter;
        private javax.inject.Provider<CardVisibilityTracker> fragmentProvider;
        private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider;
        private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> firestoreSettingsProvider;
        private javax.inject.Provider<AuthStateProvider> sessionProvider;
        private javax.inject.Provider<UserFollowersDataSourceImpl> feedRepositoryProvider;
        private javax.inject.Provider<SuggestedProfilesMapper> clockProvider;
        private javax.inject.Provider<StringBuilder> stringBuilderProvider;
        private javax.inject.Provider<ir0.x_2<List<UserFollower>>> networkProvider;
        private final ClientModule clientModule;
        private final SocialModule socialModule;
        /**
         * Two different AppComponent types are held: this field is config.AppComponent, while the
         * appComponent field below is the imported application.AppComponent.
         */
        private final config.AppComponent configComponent;
        private final AuthComponent authComponent;
        private final LoggingModule loggingModule;
        private final FeedComponent feedComponent;
        private final PerformanceModule performanceModule;
        private final AppComponent appComponent;
        private final FirebaseIdModule firebaseIdModule;

        @Override
        public UiViewComponent.Builder viewInjectorBuilder() {
            // Each call returns a new builder bound to this component. Every ViewInjector made
            // from it shares the DoubleCheck-cached providers, so all of them see the same
            // CardVisibilityTracker and CommentsStateStore.
            return new SocialComponent.SocialComponentImpl.ViewInjectorBuilder(component);
        }

        private RemoteReviewPromptConfig createReviewPromptConfig()
        {
            // component is this same instance. A null from getTracking() ends injection with a
            // NullPointerException.
            return new RemoteReviewPromptConfig(dagger.internal.Preconditions.checkNotNullFromComponent(
                    component.configComponent.getTracking()));
        }

        private InAppReviewLauncher createReviewLauncher()
        {
            // Creates a new PlayReviewManagerProvider and a new FirebaseIdProvider on each call,
            // so every injected FeedPage gets its own launcher.
            return new InAppReviewLauncher(createNetworkConfig(), new PlayReviewManagerProvider());
        }

        // Wires the shared providers that the feed list view model and its collaborators draw from.
        private void configure(ClientModule clientModuleParam, SharedState sharedState,
                PerformanceModule performanceModuleParam, SocialModule socialModuleParam,
                FirebaseIdModule firebaseIdModule, FeatureModule featureModule,
                CoreComponent coreComponentParam,
                FeedComponent feedComponentParam, AuthComponent authComponent,
                config.AppComponent configComponent, PlayerService playerService,
                AppComponent appComponentParam, LoggingModule loggingModule)
        {
            // Reads the appComponent field rather than the appComponentParam argument. The two
            // hold the same object only because the constructor assigns the field before calling
            // configure(). The feed fetch and following-cache providers below depend on this too.
            presenterProvider = new SocialComponent.SocialComponentImpl.SocialPrefsProvider(
                    appComponent);
            socialCacheProvider = new SocialComponent.SocialComponentImpl.SocialCacheProvider(
                    appComponent);
            userProvider = new SocialComponent.SocialComponentImpl.UserProvider(
                    playerService);
            commentsProvider = new SocialComponent.SocialComponentImpl.CommentsProvider(
                    configComponent);
            tokenProvider = new SocialComponent.SocialComponentImpl.FeedPresenterProvider(
                    coreComponentParam);
            // FeedBuilderImplFactory receives the three providers assigned just above, so they
            // must come first; a field still null at this point would be passed on as null.
            feedPresenterFactory = FeedBuilderImplFactory.create(userProvider, commentsProvider,
                    tokenProvider);
            reactionsProvider = new SocialComponent.SocialComponentImpl.ReactionsProvider(
                    configComponent);
            // The same feedRouter provider feeds both the epoxy controller below and the feed list
            // view model module.
            feedRouter = AnalyticsModule.provideAnalyticsTracker(clientModuleParam);
            // DoubleCheck.provider keeps the first value it returns, so every get() on
            // fragmentProvider yields one CardVisibilityTracker for the lifetime of this
            // component.
            fragmentProvider = dagger.internal.DoubleCheck.provider(
                    SocialEpoxyControllerFactory.create(reactionsProvider, feedRouter));
            firestoreProvider = new SocialComponent.SocialComponentImpl.FirestoreProvider(
                    coreComponentParam);
            firestoreSettingsProvider = new SocialComponent.SocialComponentImpl.FirestoreSettingsProvider(
                    coreComponentParam);
            sessionProvider = new SocialComponent.SocialComponentImpl.SessionProvider(
                    authComponent);
            // Argument order matters: the public profiles collection goes first and the profiles
            // collection second. Both providers have the same type, so a swap would compile and
            // silently exchange the collections.
            feedRepositoryProvider = FirestoreTripleFactory.create(firestoreProvider,
                    firestoreSettingsProvider, sessionProvider);
            // provideMapper() runs once, here during configure(), and its result is passed to the
            // factory.
            clockProvider = SuggestedProfilesMapperFactory.create(
                    SuggestedProfilesMapperModule.provideMapper());
            // These three providers all read the one SharedState passed to build3(). The builder
            // has no setter for it, so build3() creates it and the state is shared within this
            // component.
            stringBuilderProvider = SharedStateStringBuilderFactory.create(sharedState);
            networkProvider = SharedStateFollowersFactory.create(sharedState);
            suggestedProfilesFlowProvider = SharedStateUserFlowFactory.create(sharedState);
            // The repository provider takes six inputs. The four use-case providers below all draw
            // on it, so any change to its inputs reaches following, suggested profiles, follow and
            // unfollow alike.
            userFollowersRepositoryProvider = UserFollowersRepositoryFactory.create(feedRepositoryProvider, clockProvider, reactionsProvider, stringBuilderProvider, networkProvider, suggestedProfilesFlowProvider);
            followingUseCaseProvider = FollowingUseCaseImplFactory.create(userFollowersRepositoryProvider);
            suggestedProfilesUseCaseProvider = SuggestedProfilesUseCaseImplFactory.create(userFollowersRepositoryProvider);
            followUserUseCaseProvider = FollowUserUseCaseImplFactory.create(userFollowersRepositoryProvider);
            unfollowUserUseCaseProvider = UnfollowUserUseCaseImplFactory.create(userFollowersRepositoryProvider);
            updateFollowingCacheProvider = new SocialComponent.SocialComponentImpl.ProfileSettingsProvider(
                    appComponent);
            // Cached with DoubleCheck like fragmentProvider, so one CommentsStateStore serves
            // every FeedPage injected through this component.
            commentsStateStoreProvider = dagger.internal.DoubleCheck.provider(
                    CommentsStoreFactory.create(featureModule));
            perfTracerProvider = PerfTracerModule.providePerfTracerProvider(
                    performanceModuleParam);
            // Takes the tracer provider built just above, so perfTracerProvider must be assigned
            // first.
            performanceMonitorProvider = PerformanceMonitorModule.providePerformanceMonitorProvider(
                    performanceModuleParam, perfTracerProvider);
            observeProfileProvider = new SocialComponent.SocialComponentImpl.ProfileProvider(
                    authComponent);
            // Supplies IsAnonymousUseCase to the feed list view model, taking the value from the
            // auth component's getSonicTokenProvider().
            isAnonymousProvider = new SocialComponent.SocialComponentImpl.ClubProvider(
                    authComponent);
        }

        private PerformanceMonitor createFeedBinder()
        {
            // Builds its tracer and monitor directly from performanceModule on every call, rather
            // than going through performanceMonitorProvider.
            return PerformanceMonitorModule.providePerformanceMonitor(performanceModule,
                    PerfTracerModule.providePerfTracer(performanceModule));
        }

        private FirebaseIdProvider createNetworkConfig()
        {
            // Passes firebaseIdModule and the auth component's getGiAuthUseCase(). A null from
            // that getter throws NullPointerException before the provider is created.
            return FirebaseIdProviderFactory.create(firebaseIdModule, dagger.internal.Preconditions.checkNotNullFromComponent(
                    authComponent.getGiAuthUseCase()));
        }

        /**
         * Only build3() calls this, after confirming that the seven required arguments are
         * non-null.
         */
        private SocialComponentImpl(ClientModule clientModuleParam, SharedState sharedState,
                PerformanceModule performanceModuleParam, SocialModule socialModuleParam,
                FirebaseIdModule firebaseIdModule, FeatureModule featureModule,
                CoreComponent coreComponentParam,
                FeedComponent feedComponentParam, AuthComponent authComponent,
                config.AppComponent configComponent, PlayerService playerService,
                AppComponent appComponentParam, LoggingModule loggingModule)
        {
            this.component = this;
            this.appComponent = appComponentParam;
            this.authComponent = authComponent;
            this.feedComponent = feedComponentParam;
            this.clientModule = clientModuleParam;
            this.socialModule = socialModuleParam;
            this.configComponent = configComponent;
            this.performanceModule = performanceModuleParam;
            this.loggingModule = loggingModule;
            this.firebaseIdModule = firebaseIdModule;
            // Must stay after the field assignments above, because configure() reads the
            // appComponent field, which would still be null if it ran first.
            configure(clientModuleParam, sharedState, performanceModuleParam, socialModuleParam,
                    firebaseIdModule, featureModule, coreComponentParam, feedComponentParam,
                    authComponent, configComponent, playerService, appComponentParam, loggingModule);
        }

        /**
         * This provider and the adapters below share one pattern. Each get() calls the wrapped
         * component's getter again, with no caching of its own, and checkNotNullFromComponent
         * turns a null result into a NullPointerException at that moment, not when the provider is
         * built.
         */
        private static final class SocialPrefsProvider implements javax.inject.Provider<FeedCardRepository> {
            private final AppComponent appComponent;

            SocialPrefsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FeedCardRepository get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeedCardRepository());
            }
        }

        private static final class SocialCacheProvider implements javax.inject.Provider<FeedFetchUseCase> {
            private final AppComponent appComponent;

            SocialCacheProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FeedFetchUseCase get() {
                // Supplies FeedFetchUseCase from whatever the app component's getRouterModule()
                // returns.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRouterModule());
            }
        }

        private static final class UserProvider implements javax.inject.Provider<UploaderInfoUseCase> {
            private final PlayerService playerService;

            UserProvider(PlayerService playerService) {
                this.playerService = playerService;
            }

            @Override
            public UploaderInfoUseCase get() {
                // The only place this component uses playerService. It keeps the reference so the
                // uploader info use case is fetched whenever FeedBuilderImplFactory's provider
                // asks for it.
                return dagger.internal.Preconditions.checkNotNullFromComponent(playerService.getUploaderInfoUseCase());
            }
        }

        private static final class CommentsProvider implements javax.inject.Provider<RemoteConfigReader> {
            private final config.AppComponent configComponent;

            CommentsProvider(config.AppComponent configComponent) {
                this.configComponent = configComponent;
            }

            @Override
            public RemoteConfigReader get() {
                // Supplies the same getTracking() value that createReviewPromptConfig() and
                // injectView() read directly; here it feeds FeedBuilderImplFactory.
                return dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.getTracking());
            }
        }

        private static final class FeedPresenterProvider implements javax.inject.Provider<ResourceProvider> {
            private final CoreComponent coreComponent;

            FeedPresenterProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceProvider get() {
                // Supplies the core component's environment resolver under the ResourceProvider
                // type, as FeedBuilderImplFactory's third provider.
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getEnvironmentResolver());
            }
        }

        private static final class ReactionsProvider implements javax.inject.Provider<RemoteConfigParser> {
            private final config.AppComponent configComponent;

            ReactionsProvider(config.AppComponent configComponent) {
                this.configComponent = configComponent;
            }

            @Override
            public RemoteConfigParser get() {
                // Supplies getRemote(). Both the epoxy controller factory and the user-followers
                // repository use this value.
                return dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.getRemote());
            }
        }

        private static final class FirestoreSettingsProvider implements javax.inject.Provider<com.google.firebase.firestore.CollectionReference> {
            private final CoreComponent coreComponent;

            FirestoreSettingsProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public com.google.firebase.firestore.CollectionReference get() {
                // Returns the profiles collection. FirestoreProvider below returns the public
                // profiles collection from the same core component.
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getProfilesCollection());
            }
        }

        private static final class FirestoreProvider implements javax.inject.Provider<com.google.firebase.firestore.CollectionReference> {
            private final CoreComponent coreComponent;

            FirestoreProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public com.google.firebase.firestore.CollectionReference get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getPublicProfilesCollection());
            }
        }

        private static final class SessionProvider implements javax.inject.Provider<AuthStateProvider> {
            private final AuthComponent authComponent;

            SessionProvider(AuthComponent authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public AuthStateProvider get() {
                // Supplies the auth state observer, the third input to FirestoreTripleFactory.
                return dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getAuthStateObserver());
            }
        }

        private static final class ProfileSettingsProvider implements javax.inject.Provider<UpdateFollowingCacheUseCase> {
            private final AppComponent appComponent;

            ProfileSettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UpdateFollowingCacheUseCase get() {
                // Reads the app component's getUpdateFollowingCacheUseCase(). The result is passed
                // to the feed list view model module.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUpdateFollowingCacheUseCase());
            }
        }

        private static final class ProfileProvider implements javax.inject.Provider<ObserveProfileUseCase> {
            private final AuthComponent authComponent;

            ProfileProvider(AuthComponent authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public ObserveProfileUseCase get() {
                // The same getSonicAuthUseCase() getter that FeedComponent2 passes to its
                // FeedViewModel.
                return dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSonicAuthUseCase());
            }
        }

        private static final class ClubProvider implements javax.inject.Provider<IsAnonymousUseCase> {
            private final AuthComponent authComponent;

            ClubProvider(AuthComponent authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public IsAnonymousUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSonicTokenProvider());
            }
        }

        private static final class ViewInjectorBuilder implements UiViewComponent.Builder {
            private final SocialComponentImpl component;

            @Override
            public UiViewComponent build() {
                // A new ViewInjector on each build(). Its constructor runs injectFields(), so each
                // one builds its own feed list view model module over the shared component
                // providers.
                return new SocialComponent.SocialComponentImpl.ViewInjector(
                        component);
            }

            private ViewInjectorBuilder(SocialComponentImpl component) {
                this.component = component;
            }
        }

        /**
         * Its three non-final fields are set in injectFields() by the constructor. inject() relies
         * on assistedFactoryProvider, which is therefore always set before any inject() call.
         */
        private static final class ViewInjector implements UiViewComponent {
            private javax.inject.Provider<ProfilesCarouselGroupModelWrapperMapper> carouselMapperProvider;
            private FeedListViewModelModule feedListViewModelModule;
            private javax.inject.Provider<FeedListViewModelFactory.FeedListViewModelAssistedFactory> assistedFactoryProvider;
            private final SocialComponentImpl component;
            private final SocialComponent.SocialComponentImpl.ViewInjector uiViewComponent;

            private CardComponentViewModel createViewModule()
            {
                // Builds the card view model from seven arguments: two from appComponent, one from
                // authComponent, two from feedComponent and two from clientModule through module
                // methods. Component getters throw NullPointerException on null; the module
                // methods are called directly. A new view model is made for each injected
                // FeedPage.
                return new CardComponentViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(component.appComponent.getCardDependencies()), dagger.internal.Preconditions.checkNotNullFromComponent(component.authComponent.getSelteviaConfigUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(component.feedComponent.getAuthComponent()), ClientUseCaseModule.provideClientUseCase(component.clientModule), AnalyticsModule.provideAnalytics(component.clientModule), dagger.internal.Preconditions.checkNotNullFromComponent(component.appComponent.getNavigator()), dagger.internal.Preconditions.checkNotNullFromComponent(component.feedComponent.getConfigComponent()));
            }

            private void injectFields()
            {
                // This carousel mapper provider belongs to this injector only; unlike the
                // component's providers, it is not shared between ViewInjectors.
                carouselMapperProvider = ProfilesCarouselModule.provideMapper(ProfilesCarouselMapperInputs.create());
                // Passes fifteen providers, all but carouselMapperProvider taken from the
                // component. They are already wired, because configure() finishes inside the
                // component's constructor before any ViewInjector can exist.
                feedListViewModelModule = FeedListViewModelModule.create(component.presenterProvider, component.socialCacheProvider, component.feedPresenterFactory, component.fragmentProvider, component.followingUseCaseProvider, component.suggestedProfilesUseCaseProvider, component.followUserUseCaseProvider, component.unfollowUserUseCaseProvider, component.updateFollowingCacheProvider, component.commentsStateStoreProvider, component.performanceMonitorProvider, carouselMapperProvider, component.observeProfileProvider, component.isAnonymousProvider, component.feedRouter);
                // Must follow the module creation above, since the assisted factory provider is
                // built from that module.
                assistedFactoryProvider = FeedListViewModelAssistedFactoryModule.provideAssistedFactory(feedListViewModelModule);
            }

            private FeedPage injectView(FeedPage instance)
            {
                // Each injection gets a new CardComponentViewModel. The analytics value set next
                // is also obtained anew from clientModule.
                SocialViewInjector.setEventBus(instance, createViewModule());
                SocialViewInjector.setReactions(instance, AnalyticsModule.provideAnalytics(component.clientModule));
                // Asks the provider for the assisted factory at injection time, so the FeedPage
                // receives a factory rather than a view model.
                SocialCardViewInjector.setRouter(instance, assistedFactoryProvider.get());
                SocialCardViewInjector.setFeedRepository(instance, SocialRepositoryModule.provideFeedRepository(component.socialModule));
                // Uses the same configComponent.getTracking() that also feeds the review prompt
                // config set last.
                SocialCardViewInjector.setAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(component.configComponent.getTracking()));
                SocialCardViewInjector.setTracker(instance, component.createFeedBinder());
                SocialCardViewInjector.setLogger(instance, dagger.internal.Preconditions.checkNotNullFromComponent(component.loggingModule.getLogger()));
                // The reporter and presenter are the review launcher and the review prompt config,
                // both created fresh for this page.
                SocialCardViewInjector.setReporter(instance, component.createReviewLauncher());
                SocialCardViewInjector.setPresenter(instance, component.createReviewPromptConfig());
                return instance;
            }

            @Override
            public void inject(FeedPage fragment)
            {
                // Drops the returned instance; every setter acts on the page passed in.
                injectView(fragment);
            }

            private ViewInjector(SocialComponentImpl component)
            {
                this.uiViewComponent = this;
                this.component = component;
                // Runs last, so the component reference is already set when injectFields() reads
                // its providers.
                injectFields();
            }
        }
    }

    /**
     * Collects seven dependencies through setters. The six modules have no setters and are created
     * by build3().
     */
    public static final class SocialComponentBuilder {
        private ClientModule clientModule;
        private SharedState sharedState;
        private PerformanceModule performanceModule;
        private SocialModule socialModule;
        private FirebaseIdModule firebaseIdModule;
        private FeatureModule featureModule;
        private CoreComponent coreComponent;
        private FeedComponent feedComponent;
        private AuthComponent authComponent;
        private config.AppComponent configComponent;
        private PlayerService playerService;
        private AppComponent appComponent;
        private LoggingModule loggingModule;

        public SocialComponent.SocialComponentBuilder authComponent(
                AuthComponent authComponent)
        {
            // Null is rejected at once with NullPointerException, and a second call replaces the
            // earlier value. The other setters behave the same way.
            this.authComponent = dagger.internal.Preconditions.checkNotNull(authComponent);
            return this;
        }

        public SocialComponent.SocialComponentBuilder coreComponent(
                CoreComponent coreComponent)
        {
            this.coreComponent = dagger.internal.Preconditions.checkNotNull(coreComponent);
            return this;
        }

        public SocialComponent.SocialComponentBuilder feedComponent(
                FeedComponent feedComponent)
        {
            this.feedComponent = dagger.internal.Preconditions.checkNotNull(feedComponent);
            return this;
        }

        public SocialComponentApi build3()
        {
            // Fills only modules that are still null, so calling build3() twice on one builder
            // gives both components the same module and SharedState instances.
            if (clientModule == null)  this.clientModule = new ClientModule();
            if (sharedState == null)  this.sharedState = new SharedState();
            if (performanceModule == null)  this.performanceModule = new PerformanceModule();
            if (socialModule == null)  this.socialModule = new SocialModule();
            if (firebaseIdModule == null)  this.firebaseIdModule = new FirebaseIdModule();
            if (featureModule == null)  this.featureModule = new FeatureModule();
            // The seven checks run in this order, so with several dependencies missing the
            // IllegalStateException names the first. For example, it names CoreComponent when both
            // coreComponent and loggingModule are unset.
            dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(feedComponent, FeedComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(configComponent, config.AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(playerService, PlayerService.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(loggingModule, LoggingModule.class);
            // Every component built from this builder receives the same references held here.
            return new SocialComponent.SocialComponentImpl(clientModule, sharedState, performanceModule, socialModule, firebaseIdModule, featureModule, coreComponent, feedComponent, authComponent, configComponent, playerService, appComponent, loggingModule);
        }

        public SocialComponent.SocialComponentBuilder configComponent(
                config.AppComponent configComponent)
        {
            this.configComponent = dagger.internal.Preconditions.checkNotNull(configComponent);
            return this;
        }

        /**
         * Private, reached outside this class only through SocialComponent.builder().
         */
        private SocialComponentBuilder() {}

        public SocialComponent.SocialComponentBuilder appComponent(
                AppComponent appComponent)
        {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SocialComponent.SocialComponentBuilder loggingModule(
                LoggingModule loggingModule)
        {
            this.loggingModule = dagger.internal.Preconditions.checkNotNull(loggingModule);
            return this;
        }

        public SocialComponent.SocialComponentBuilder playerService(
                PlayerService playerService)
        {
            this.playerService = dagger.internal.Preconditions.checkNotNull(playerService);
            return this;
        }
    }
}
