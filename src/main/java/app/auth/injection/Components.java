package app.auth.injection;

import app.account.ProfileRepository;
import auth.usecase.ObservePrivateProfileUseCase;
import auth.usecase.ObservePrivateProfileUseCaseImpl;
import app.account.usecase.ShowDisplayNamePromptUseCase;
import app.account3.ShowDisplayNamePromptUseCaseImpl;
import app.account3.UpdateProfileNameUseCase;
import app.account3.UpdateProfileNameUseCaseImpl;
import app.auth.api.AppPreferencesUseCase;
import app.auth.api.IsAuthenticatedUseCase;
import app.auth.bindings.AuthTokenProviderFactory;
import app.auth.bindings.AuthUseCaseModule;
import app.auth.bindings.GetUserIdUseCaseFactory;
import app.auth.bindings.IsAnonymousUserUseCaseFactory;
import app.auth.bindings.ObserveAuthStateUseCaseFactory;
import app.providers.SonicLoginModule;
import app.auth.bindings.SonicSettingsFactory;
import app.auth.bindings.SonicSettingsModule;
import app.auth.bindings.SonicTokenRepositoryFactory;
import app.auth.bindings.UserTokenSourceFactory;
import app.auth.datasource.AccessTokenSource;
import app.auth.datasource.AuthStateProvider;
import app.auth.datasource.FirebaseAuthStateProvider;
import app.auth.datasource.FirebaseInstallationSource;
import app.auth.datasource.GcnGatewayDataSource;
import app.auth.datasource.GiDataSourceImpl;
import app.account3.ProfileDataSource;
import app.auth.datasource.ProfileDataSourceImpl;
import app.auth.datasource.PushTokenDataSource;
import app.auth.datasource.SonicTermsDataSourceImpl;
import app.auth.datasource.SonicTokenDataSourceImpl;
import app.auth.datasource.TokenStore;
import app.auth.datasource.UserTokenSource;
import app.auth.flow.AuthFlowStateObserver;
import app.auth.flow.AuthFlowStateUpdater;
import app.auth.mapper.ErrorBodyParser;
import app.auth.mapper.FirebaseTokenMapper;
import app.auth.mapper.NotificationSettingsMapper;
import app.auth.mapper.ProfileMapper;
import app.auth.network.AuthorizationInterceptor;
import app.auth.network.GiApi;
import app.auth.network.LegalApi;
import app.auth.network.SessionApi;
import app.auth.network.SonicTokenInterceptor;
import app.auth4.AuthRepository;
import app.auth4.FirebaseAuthRepository;
import app.auth.repository.GIRepository;
import app.auth4.GIRepositoryImpl;
import app.auth4.GcnTokenExchangeImpl;
import app.auth.repository.ProfileRepositoryImpl;
import app.auth4.SonicTokenRepositoryImpl;
import app.auth4.TermsRepositoryImpl;
import app.auth4.TokenRepository;
import app.auth4.TokenRepositoryImpl;
import app.auth.store.AppPreferencesDataSource;
import app.auth9.PushTokenRepository;
import app.auth9.PushTokenRepositoryImpl;
import app.auth.token.AuthTokenProvider;
import app.auth.userbindings.ObservePrivateProfileUseCaseFactory;
import app.auth.userbindings.ObserveProfileUseCaseFactory;
import app.auth.userbindings.UpdateProfileNameUseCaseFactory;
import app.auth.userbindings.UserUseCaseModule;
import app.config2.AppComponent;
import app.locale.LocaleModule;
import app.factory4.GatewayHeaderLogger;
import app.monitoring.PerformanceMonitor;
import app.monitoring.injection.DataModule;
import app.monitoring.injection.MonitorConfigProvider;
import app.monitoring.injection.PerformanceMonitorProvider;
import app.network.config.NetworkComponent;
import app.session2.ResetFirebaseUseCaseImpl;
import app.session2.SessionCleaner;
import app.session.SonicLogoutUseCase;
import app.sonic.SonicTokenRepository;
import app.auth.RefreshSonicTokenUseCase;
import app.auth.RefreshSonicTokenUseCaseImpl;
import app.terms.GetTermsUrlsUseCase;
import app.terms.GetTermsUrlsUseCaseImpl;
import app.uploaddata.UploadDataComponent;
import auth.push.RegisterPushTokenUseCase;
import auth.push.RegisterPushTokenUseCaseImpl;
import auth.usecase.AppPreferencesUseCaseImpl;
import auth.usecase.EnsureUserIsAnonymousUseCase;
import auth.usecase.EnsureUserIsAnonymousUseCaseImpl;
import auth.usecase.GcnTokenExchangeUseCase;
import auth.usecase.GcnTokenExchangeUseCaseImpl;
import auth.usecase.GetFirebaseAuthCredentialsUseCase;
import auth.usecase.GetFirebaseAuthCredentialsUseCaseImpl;
import auth.usecase.GetFirebaseIdUseCase;
import auth.usecase.GetFirebaseIdUseCaseImpl;
import auth.usecase.GetProfileUseCase;
import auth.usecase.GetProfileUseCaseImpl;
import auth.usecase.GetUserIdUseCase;
import auth.usecase.GiTokenUseCase;
import auth.usecase.GiTokenUseCaseImpl;
import auth.usecase.IsAnonymousUserUseCase;
import auth.usecase.IsAuthenticatedUseCaseImpl;
import auth.usecase.LogoutEventHandler;
import auth.usecase.LogoutUseCase;
import auth.usecase.LogoutUseCaseImpl;
import auth.usecase.ObserveAuthStateUseCase;
import auth.usecase.ObserveProfileUseCase;
import auth.usecase.ObserveProfileUseCaseImpl;
import auth.usecase.PendingTermsUseCase;
import auth.usecase.PendingTermsUseCaseImpl;
import auth.usecase.SignInWithCustomTokenUseCase;
import auth.usecase.SignInWithCustomTokenUseCaseImpl;
import auth.usecase.UpdateConsentsUseCase;
import auth.usecase.UpdateConsentsUseCaseImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.cytario.teide.authentication.data.datasource.api.GCNGatewayAPI;
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl;

/**
 * Entry point for the auth graph. An AuthComponent comes only from builder().build(), because
 * Builder's constructor is private.
 */
public final class Components {
    public static Builder builder() {
        return new Builder();
    }


    /**
     * AuthComponent backed by the modules and component dependencies given at build time. It holds
     * no built objects: every create and get method builds a fresh graph on each call. Two callers
     * share an instance only where a module or upstream component hands back the same one.
     */
    private static final class ComponentImpl
        implements AuthComponent {
        private final ComponentImpl self = this;

        private final AuthUseCaseModule authUseCaseModule;

        private final DataModule dataModule;

        private final SonicTermsModule sonicTermsModule;

        private final NetworkComponent networkComponent;

        private final TokenStoreModule tokenStoreModule;

        private final AppComponent appComponent;

        private final GsonModule gsonModule;

        private final AuthDispatcherModule dispatcherModule;

        private final LocaleModule localeModule;

        private final UploadDataComponent uploadDataComponent;

        private final FirebaseServicesModule firebaseServicesModule;

        private final GcnGatewayModule gcnGatewayModule;

        private final GiApiModule giApiModule;

        private final FirebaseAuthModule firebaseAuthModule;

        private final FacebookLoginModule facebookLoginModule;

        private final LogoutEventModule logoutEventModule;

        private final UserUseCaseModule userUseCaseModule;

        private final FirestoreModule firestoreModule;

        private final AppPreferencesModule appPreferencesModule;

        private final GoogleSignInModule googleSignInModule;

        private final SonicLoginModule sonicLoginModule;

        private final SonicTokenApiModule sonicTokenApiModule;

        private final SonicSettingsModule sonicSettingsModule;

        private final AuthFlowStateModule authFlowStateModule;

        /**
         * Builds an ErrorBodyParser over the Gson from gsonModule. The terms data source and the
         * GI data source each get their own.
         */
        private ErrorBodyParser createTokenStore() {
            return new ErrorBodyParser(GsonProvider.provideGson(gsonModule));
        }

        /**
         * Builds the LegalApi. Its authorization interceptor reads through
         * createAccessTokenSource(), which wraps getTokenStore(), so terms calls depend on that
         * store's contents.
         */
        private LegalApi createAuthRepository() {
            return GameServiceProvider.provide(sonicTermsModule, dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getNetworkStatus()), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentHeader()), this.createTokenHandler(), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getDiscoInfo()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()));
        }

        /**
         * Terms data source: a new LegalApi plus a new ErrorBodyParser on every call.
         */
        private SonicTermsDataSourceImpl createAuthService() {
            return new SonicTermsDataSourceImpl(this.createAuthRepository(), this.createTokenStore());
        }

        /**
         * Builds the SessionApi with getSonicTokenInterceptor() attached. That interceptor sits on
         * getTokenStore(), the same provider the Sonic data source below is given.
         */
        private SessionApi createSessionService() {
            return SessionApiFactory.provide(sonicTokenApiModule, dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getNetworkStatus()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSettings()), this.getSonicTokenInterceptor(), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getDiscoInfo()));
        }

        /**
         * Passes the Sonic data source through sonicLoginModule, which decides which
         * UserTokenSource is returned.
         */
        private UserTokenSource createUserService() {
            return UserTokenSourceFactory.provide(sonicLoginModule, this.createUserSource());
        }

        /**
         * Needs the session API, Sonic config, Firebase installation source, token store and
         * device info. Each call creates its own SessionApi and installation source.
         */
        private SonicTokenDataSourceImpl createUserSource() {
            return new SonicTokenDataSourceImpl(this.createSessionService(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSonicConfig()), this.createFirebaseSource(), this.getTokenStore(), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getDeviceInfo()));
        }

        /**
         * Wraps the Sonic token source and the token store, with settings from sonicSettingsModule
         * and the IO dispatcher from dispatcherModule.
         */
        private SonicTokenRepositoryImpl createSonicTokenRepo() {
            return new SonicTokenRepositoryImpl(this.createUserService(), this.getTokenStore(), SonicSettingsFactory.provide(sonicSettingsModule), IoDispatcherFactory.provide(dispatcherModule));
        }

        /**
         * Access tokens are read through getTokenStore(); the authorization interceptor on the
         * LegalApi is built on this.
         */
        private AccessTokenSource createAccessTokenSource() {
            return AccessTokenSourceFactory.provide(tokenStoreModule, this.getTokenStore());
        }

        /**
         * Backs the consents, pending-terms and terms-URL use cases. Each of those gets its own
         * repository, data source and LegalApi.
         */
        private TermsRepositoryImpl createTermsRepository() {
            return new TermsRepositoryImpl(this.createAuthService(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTermsConfig()), IoDispatcherFactory.provide(dispatcherModule), this.createPerformanceMonitor(), dagger.internal.Preconditions.checkNotNullFromComponent(localeModule.getLocaleProvider()));
        }

        private UpdateConsentsUseCaseImpl createUpdateConsentsUseCase() {
            return new UpdateConsentsUseCaseImpl(this.createTermsRepository());
        }

        private UpdateProfileNameUseCaseImpl createUpdateProfileNameUseCase() {
            return new UpdateProfileNameUseCaseImpl(this.createProfileRepo());
        }

        private AppPreferencesUseCaseImpl createAppPreferencesUseCase() {
            return new AppPreferencesUseCaseImpl(this.createAppPreferencesDataSource());
        }

        /**
         * Preferences and their serializer both come from appPreferencesModule. build() always
         * creates that module itself, because Builder has no setter for it.
         */
        private AppPreferencesDataSource createAppPreferencesDataSource() {
            return new AppPreferencesDataSource(PreferencesFactory.provide(appPreferencesModule), PreferencesSerializerFactory.provide(appPreferencesModule));
        }

        /**
         * Takes the Context from firebaseAuthModule and the main dispatcher; this is the first
         * dependency of the logout use case.
         */
        private SessionCleaner createSessionCleaner() {
            return new SessionCleaner(ContextFactory.provide(firebaseAuthModule), MainDispatcherFactory.provide(dispatcherModule));
        }

        private ObservePrivateProfileUseCaseImpl createObservePrivateProfileUseCase() {
            return new ObservePrivateProfileUseCaseImpl(this.createProfileRepo());
        }

        private GetFirebaseIdUseCaseImpl createFirebaseIdUseCase() {
            return new GetFirebaseIdUseCaseImpl(this.createFirebaseRepo());
        }

        /**
         * Takes FirebaseAuth and a FirebaseAuthRepository that is built on a separate
         * getFirebaseAuth() call.
         */
        private EnsureUserIsAnonymousUseCaseImpl createAccountHandler() {
            return new EnsureUserIsAnonymousUseCaseImpl(this.getFirebaseAuth(), this.createSessionHandler());
        }

        private FirebaseAuthStateProvider createRequestHandler() {
            return new FirebaseAuthStateProvider(this.getFirebaseAuth());
        }

        /**
         * FirebaseAuthRepository over FirebaseAuth and an auth state provider that makes its own
         * getFirebaseAuth() call. Many entries below each build one of these, and none of them is
         * shared here.
         */
        private FirebaseAuthRepository createSessionHandler() {
            return new FirebaseAuthRepository(this.getFirebaseAuth(), this.createRequestHandler());
        }

        /**
         * Firestore gets the analytics dependency and the Context from firebaseAuthModule. It is
         * built again for every getFirestoreCollection().
         */
        private FirebaseFirestore createFirestore() {
            return FirebaseFirestoreProvider.provideFirestore(firestoreModule, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()), ContextFactory.provide(firebaseAuthModule));
        }

        /**
         * Installations and Messaging both come from firebaseServicesModule. The Sonic data
         * source, profile data source, push-token repository and token repository each get a
         * separate instance.
         */
        private FirebaseInstallationSource createFirebaseSource() {
            return new FirebaseInstallationSource(InstallationsProvider.provide(firebaseServicesModule), FirebaseMessagingProvider.provide(firebaseServicesModule));
        }

        private TokenRepositoryImpl createFirebaseRepo() {
            return new TokenRepositoryImpl(this.createFirebaseSource());
        }

        private SignInWithCustomTokenUseCaseImpl createSignInWithCustomTokenUseCase() {
            return new SignInWithCustomTokenUseCaseImpl(this.createSessionHandler());
        }

        /**
         * Takes network status, user agent and settings. Unlike the GI and terms APIs, it takes no
         * analytics or disco info.
         */
        private GCNGatewayAPI createGatewayApi() {
            return GcnGatewayApiProvider.provideGcnGatewayApi(gcnGatewayModule, dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getNetworkStatus()), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentHeader()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSettings()));
        }

        /**
         * The FirebaseTokenMapper and GatewayHeaderLogger are created new here rather than
         * injected.
         */
        private GcnGatewayDataSource createGatewaySource() {
            return new GcnGatewayDataSource(this.createGatewayApi(), new FirebaseTokenMapper(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSettings()), new GatewayHeaderLogger());
        }

        private GcnTokenExchangeImpl createGatewayRepo() {
            return new GcnTokenExchangeImpl(this.createGatewaySource());
        }

        /**
         * Takes the network monitor rather than network status, plus its own ErrorBodyParser.
         */
        private GiDataSourceImpl createTeamSource() {
            return new GiDataSourceImpl(this.createGiApi(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSettings()), this.createTokenStore(), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getNetworkMonitor()));
        }

        /**
         * Pairs the GI source with getTokenStore().
         */
        private GIRepositoryImpl createTeamRepo() {
            return new GIRepositoryImpl(this.createTeamSource(), this.getTokenStore());
        }

        /**
         * The token exchange needs both the gateway repository and a FirebaseAuthRepository.
         */
        private GcnTokenExchangeUseCaseImpl createRosterHandler() {
            return new GcnTokenExchangeUseCaseImpl(this.createGatewayRepo(), this.createSessionHandler());
        }

        /**
         * This use case, the logout use case and getLogoutEventHandler() all take their
         * LogoutEventHandler from logoutEventModule. They see one handler only if that module
         * returns one.
         */
        private GetFirebaseAuthCredentialsUseCaseImpl createCredentialsUseCase() {
            return new GetFirebaseAuthCredentialsUseCaseImpl(this.createSessionHandler(), LogoutEventHandlerFactory.provide(logoutEventModule));
        }

        /**
         * Reads through getSonicTokenRepository(), that is, the repository as passed through
         * sonicLoginModule.
         */
        private GiTokenUseCaseImpl createSonicTokenUseCase() {
            return new GiTokenUseCaseImpl(this.getSonicTokenRepository());
        }

        private PendingTermsUseCaseImpl createPendingTermsUseCase() {
            return new PendingTermsUseCaseImpl(this.createTermsRepository());
        }

        private GetProfileUseCaseImpl createPlayerHandler() {
            return new GetProfileUseCaseImpl(this.createProfileRepo());
        }

        private GetTermsUrlsUseCaseImpl createTermsUrlsUseCase() {
            return new GetTermsUrlsUseCaseImpl(this.createPerformanceMonitor(), this.createTermsRepository());
        }

        private IsAuthenticatedUseCaseImpl createAuthenticatedUseCase() {
            return new IsAuthenticatedUseCaseImpl(this.createSessionHandler());
        }

        private SonicLogoutUseCase createSonicLogoutUseCase() {
            return new SonicLogoutUseCase(this.getSonicTokenRepository());
        }

        /**
         * Logout combines the SessionCleaner, the Firebase reset, the Sonic logout, the Google
         * sign-in client, the Facebook LoginManager, the credentials use case and the logout event
         * handler. The Google client comes through the public getter, so it uses the same Context
         * and settings as for outside callers.
         */
        private LogoutUseCaseImpl createLogoutUseCase() {
            return new LogoutUseCaseImpl(this.createSessionCleaner(), this.createResetUseCase(), this.createSonicLogoutUseCase(), this.getGoogleSignInClient(), LoginManagerFactory.provide(facebookLoginModule), this.createCredentialsUseCase(), LogoutEventHandlerFactory.provide(logoutEventModule));
        }

        private ObserveProfileUseCaseImpl createObserveProfileUseCase() {
            return new ObserveProfileUseCaseImpl(this.createProfileRepo());
        }

        /**
         * The config is derived from the same DataModule before the monitor is built, since the
         * monitor takes it.
         */
        private PerformanceMonitor createPerformanceMonitor() {
            DataModule module = dataModule;
            return PerformanceMonitorProvider.provideMonitor(module, MonitorConfigProvider.provideConfig(module));
        }

        /**
         * Takes the Firestore collection, the profile and notification-settings mappers,
         * FirebaseAuth, the app scope, the installation source and a new SonicTokenDecoderImpl.
         */
        private ProfileDataSourceImpl createProfileDataSource() {
            return new ProfileDataSourceImpl(this.getFirestoreCollection(), this.createProfileMapper(), new NotificationSettingsMapper(), this.getFirebaseAuth(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppScope()), this.createFirebaseSource(), new SonicTokenDecoderImpl());
        }

        /**
         * The mapper needs device info. The repository and its data source each get a separate
         * mapper.
         */
        private ProfileMapper createProfileMapper() {
            return new ProfileMapper(dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getDeviceInfo()));
        }

        /**
         * The upload data source and scheduler come from uploadDataComponent. Seven entries build
         * one of these, each a new repository with its own data source.
         */
        private ProfileRepositoryImpl createProfileRepo() {
            return new ProfileRepositoryImpl(dagger.internal.Preconditions.checkNotNullFromComponent(uploadDataComponent.getUploadDataSource()), this.createProfileDataSource(), dagger.internal.Preconditions.checkNotNullFromComponent(uploadDataComponent.getUploadScheduler()), this.createProfileMapper());
        }

        /**
         * Works on the collection from getFirestoreCollection(), the same provider the profile
         * data source uses.
         */
        private PushTokenDataSource createPushTokenSource() {
            return new PushTokenDataSource(this.getFirestoreCollection());
        }

        private PushTokenRepositoryImpl createPushTokenRepo() {
            return new PushTokenRepositoryImpl(this.createPushTokenSource(), this.createFirebaseSource());
        }

        private RefreshSonicTokenUseCaseImpl createRefreshSonicUseCase() {
            return new RefreshSonicTokenUseCaseImpl(this.getSonicTokenRepository());
        }

        /**
         * Takes the anonymous-user check from getIsAnonymousUserUseCase() and a new push-token
         * repository.
         */
        private RegisterPushTokenUseCaseImpl createPushTokenUseCase() {
            return new RegisterPushTokenUseCaseImpl(this.getIsAnonymousUserUseCase(), this.createPushTokenRepo());
        }

        /**
         * The reset runs with the app scope and gets a profile repository of its own.
         */
        private ResetFirebaseUseCaseImpl createResetUseCase() {
            return new ResetFirebaseUseCaseImpl(this.createSessionHandler(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppScope()), this.createProfileRepo());
        }

        /**
         * Gets its own IsAuthenticatedUseCaseImpl, and so a separate FirebaseAuthRepository.
         */
        private ShowDisplayNamePromptUseCaseImpl createDisplayNameUseCase() {
            return new ShowDisplayNamePromptUseCaseImpl(this.createProfileRepo(), this.createAuthenticatedUseCase());
        }

        private GiApi createGiApi() {
            return GiApiFactory.provide(giApiModule, dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getNetworkStatus()), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentHeader()), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getDiscoInfo()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()));
        }

        /**
         * Built from sonicTermsModule, the same module that builds the LegalApi this interceptor
         * is attached to.
         */
        private AuthorizationInterceptor createTokenHandler() {
            return AuthorizationInterceptorFactory.provide(sonicTermsModule, this.createAccessTokenSource());
        }

        @Override
        public GiTokenUseCase getGiTokenUseCase() {
            return this.createSonicTokenUseCase();
        }

        @Override
        public AuthFlowStateObserver getAuthFlowStateObserver() {
            // Observer and updater come from identical module calls. They are one object only if
            // authFlowStateModule returns one.
            return AuthFlowStateFactory.provide(authFlowStateModule);
        }

        @Override
        public GetFirebaseIdUseCase getFirebaseIdUseCase() {
            return this.createFirebaseIdUseCase();
        }

        @Override
        public SonicTokenInterceptor getSonicTokenInterceptor() {
            // Pairs the token store with a new SonicTokenDecoderImpl on every call; the SessionApi
            // takes this interceptor.
            return ScopedProviderFactory.provide(sonicTokenApiModule, this.getTokenStore(), new SonicTokenDecoderImpl());
        }

        @Override
        public ObserveAuthStateUseCase getObserveAuthStateUseCase() {
            // The authUseCaseModule entries (auth state, user id, token provider, anonymous check)
            // each wrap a newly built FirebaseAuthRepository.
            return ObserveAuthStateUseCaseFactory.provide(authUseCaseModule, this.createSessionHandler());
        }

        @Override
        public ProfileRepository getProfileRepository() {
            return this.createProfileRepo();
        }

        @Override
        public GoogleSignInClient getGoogleSignInClient() {
            // Takes the Context from firebaseAuthModule and the app settings.
            return GoogleSignInClientProvider.provideGoogleSignInClient(googleSignInModule, ContextFactory.provide(firebaseAuthModule), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSettings()));
        }

        @Override
        public GcnTokenExchangeUseCase getGcnTokenExchangeUseCase() {
            return this.createRosterHandler();
        }

        @Override
        public SignInWithCustomTokenUseCase getSignInWithCustomTokenUseCase() {
            return this.createSignInWithCustomTokenUseCase();
        }

        @Override
        public ObserveProfileUseCase getObserveProfileUseCase() {
            // The profile use-case getters pass the built implementation through
            // userUseCaseModule, which decides which instance is returned.
            return ObserveProfileUseCaseFactory.provide(userUseCaseModule, this.createObserveProfileUseCase());
        }

        @Override
        public ObservePrivateProfileUseCase getObservePrivateProfileUseCase() {
            return ObservePrivateProfileUseCaseFactory.provide(userUseCaseModule, this.createObservePrivateProfileUseCase());
        }

        @Override
        public EnsureUserIsAnonymousUseCase getEnsureUserIsAnonymousUseCase() {
            return this.createAccountHandler();
        }

        @Override
        public AuthStateProvider getAuthStateProvider() {
            return this.createRequestHandler();
        }

        @Override
        public GetUserIdUseCase getUserIdUseCase() {
            return GetUserIdUseCaseFactory.provide(authUseCaseModule, this.createSessionHandler());
        }

        @Override
        public AuthTokenProvider getAuthTokenProvider() {
            return AuthTokenProviderFactory.provide(authUseCaseModule, this.createSessionHandler());
        }

        @Override
        public FirebaseAuth getFirebaseAuth() {
            // Asks firebaseAuthModule for FirebaseAuth on every call, passing analytics; most of
            // the graph reaches this.
            return ObservableAuthProvider.provideFirebaseAuth(firebaseAuthModule, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()));
        }

        @Override
        public ProfileDataSource getProfileDataSource() {
            return this.createProfileDataSource();
        }

        @Override
        public AuthRepository getAuthRepository() {
            return this.createSessionHandler();
        }

        @Override
        public AuthFlowStateUpdater getAuthFlowStateUpdater() {
            return AuthFlowStateFactory.provide(authFlowStateModule);
        }

        @Override
        public com.google.firebase.firestore.CollectionReference getFirestoreCollection() {
            // Built on a fresh createFirestore() each time.
            return FirestoreCollectionProvider.provide(firestoreModule, this.createFirestore());
        }

        @Override
        public RefreshSonicTokenUseCase getRefreshSonicTokenUseCase() {
            return this.createRefreshSonicUseCase();
        }

        @Override
        public GetFirebaseAuthCredentialsUseCase getFirebaseAuthCredentialsUseCase() {
            return this.createCredentialsUseCase();
        }

        @Override
        public UpdateProfileNameUseCase getUpdateProfileNameUseCase() {
            return UpdateProfileNameUseCaseFactory.provide(userUseCaseModule, this.createUpdateProfileNameUseCase());
        }

        @Override
        public LogoutUseCase getLogoutUseCase() {
            return this.createLogoutUseCase();
        }

        @Override
        public ShowDisplayNamePromptUseCase getShowDisplayNamePromptUseCase() {
            return this.createDisplayNameUseCase();
        }

        @Override
        public UpdateConsentsUseCase getUpdateConsentsUseCase() {
            return this.createUpdateConsentsUseCase();
        }

        @Override
        public GIRepository getGiRepository() {
            return this.createTeamRepo();
        }

        @Override
        public LogoutEventHandler getLogoutEventHandler() {
            return LogoutEventHandlerFactory.provide(logoutEventModule);
        }

        @Override
        public RegisterPushTokenUseCase getRegisterPushTokenUseCase() {
            return this.createPushTokenUseCase();
        }

        @Override
        public GetProfileUseCase getProfileUseCase() {
            return this.createPlayerHandler();
        }

        @Override
        public TokenRepository getTokenRepository() {
            return this.createFirebaseRepo();
        }

        @Override
        public SonicTokenRepository getSonicTokenRepository() {
            // Returns whatever sonicLoginModule gives back for a newly built
            // SonicTokenRepositoryImpl. GI token, refresh and Sonic logout all go through here.
            return SonicTokenRepositoryFactory.provide(sonicLoginModule, this.createSonicTokenRepo());
        }

        @Override
        public TokenStore getTokenStore() {
            // Depends on the locale provider. Both interceptors, the Sonic data source, and the GI
            // and Sonic repositories call this. They see one store only if tokenStoreModule
            // returns one.
            return TokenStoreFactory.provide(tokenStoreModule, dagger.internal.Preconditions.checkNotNullFromComponent(localeModule.getLocaleProvider()));
        }

        @Override
        public PendingTermsUseCase getPendingTermsUseCase() {
            return this.createPendingTermsUseCase();
        }

        @Override
        public PushTokenRepository getPushTokenRepository() {
            return this.createPushTokenRepo();
        }

        @Override
        public AppPreferencesUseCase getAppPreferencesUseCase() {
            return this.createAppPreferencesUseCase();
        }

        @Override
        public GetTermsUrlsUseCase getTermsUrlsUseCase() {
            return this.createTermsUrlsUseCase();
        }

        @Override
        public IsAnonymousUserUseCase getIsAnonymousUserUseCase() {
            return IsAnonymousUserUseCaseFactory.provide(authUseCaseModule, this.createSessionHandler());
        }

        @Override
        public IsAuthenticatedUseCase getIsAuthenticatedUseCase() {
            return this.createAuthenticatedUseCase();
        }

        /**
         * Every parameter has a distinct type, so build() cannot pass two of them swapped without
         * a compile error.
         */
        private ComponentImpl(AppPreferencesModule appPreferencesModule, GsonModule gsonModule, LogoutEventModule logoutEventModule, FirestoreModule firestoreModule, FirebaseServicesModule firebaseServicesModule, GoogleSignInModule googleSignInModule, FacebookLoginModule facebookLoginModule, FirebaseAuthModule firebaseAuthModule, GcnGatewayModule gcnGatewayModule, GiApiModule giApiModule, AuthDispatcherModule dispatcherModule, SonicLoginModule sonicLoginModule,
                SonicSettingsModule sonicSettingsModule, TokenStoreModule tokenStoreModule, SonicTokenApiModule sonicTokenApiModule, SonicTermsModule sonicTermsModule, UserUseCaseModule userUseCaseModule, AuthUseCaseModule authUseCaseModule, AuthFlowStateModule authFlowStateModule, DataModule dataModule, NetworkComponent networkComponent, LocaleModule localeModule,
                UploadDataComponent uploadDataComponent, AppComponent appComponent) {
            this.authUseCaseModule = authUseCaseModule;
            this.dataModule = dataModule;
            this.sonicTermsModule = sonicTermsModule;
            this.networkComponent = networkComponent;
            this.tokenStoreModule = tokenStoreModule;
            this.appComponent = appComponent;
            this.gsonModule = gsonModule;
            this.dispatcherModule = dispatcherModule;
            this.localeModule = localeModule;
            this.uploadDataComponent = uploadDataComponent;
            this.firebaseServicesModule = firebaseServicesModule;
            this.gcnGatewayModule = gcnGatewayModule;
            this.giApiModule = giApiModule;
            this.firebaseAuthModule = firebaseAuthModule;
            this.facebookLoginModule = facebookLoginModule;
            this.logoutEventModule = logoutEventModule;
            this.userUseCaseModule = userUseCaseModule;
            this.firestoreModule = firestoreModule;
            this.appPreferencesModule = appPreferencesModule;
            this.googleSignInModule = googleSignInModule;
            this.sonicLoginModule = sonicLoginModule;
            this.sonicTokenApiModule = sonicTokenApiModule;
            this.sonicSettingsModule = sonicSettingsModule;
            this.authFlowStateModule = authFlowStateModule;
        }

    }


    /**
     * Collects modules and component dependencies. Only the five with setters can be supplied;
     * build() creates the rest itself.
     */
    public static final class Builder {
        private AppPreferencesModule appPreferencesModule;

        private GsonModule gsonModule;

        private LogoutEventModule logoutEventModule;

        private FirestoreModule firestoreModule;

        private FirebaseServicesModule firebaseServicesModule;

        private GoogleSignInModule googleSignInModule;

        private FacebookLoginModule facebookLoginModule;

        private FirebaseAuthModule firebaseAuthModule;

        private GcnGatewayModule gcnGatewayModule;

        private GiApiModule giApiModule;

        private AuthDispatcherModule dispatcherModule;

        private SonicLoginModule sonicLoginModule;

        private SonicSettingsModule sonicSettingsModule;

        private TokenStoreModule tokenStoreModule;

        private SonicTokenApiModule sonicTokenApiModule;

        private SonicTermsModule sonicTermsModule;

        private UserUseCaseModule userUseCaseModule;

        private AuthUseCaseModule authUseCaseModule;

        private AuthFlowStateModule authFlowStateModule;

        private DataModule dataModule;

        private NetworkComponent networkComponent;

        private LocaleModule localeModule;

        private UploadDataComponent uploadDataComponent;

        private AppComponent appComponent;

        // Stateless modules are created on demand; the context module and component dependencies must be supplied.
        public AuthComponent build() {
            // Defaults are created only while a field is still null. Since no setter reaches these
            // fields, the first build() always creates them, and a second build() on the same
            // builder reuses those instances.
            if (appPreferencesModule == null) {
                appPreferencesModule = new AppPreferencesModule();
            }
            if (gsonModule == null) {
                gsonModule = new GsonModule();
            }
            if (logoutEventModule == null) {
                logoutEventModule = new LogoutEventModule();
            }
            if (firestoreModule == null) {
                firestoreModule = new FirestoreModule();
            }
            if (firebaseServicesModule == null) {
                firebaseServicesModule = new FirebaseServicesModule();
            }
            if (googleSignInModule == null) {
                googleSignInModule = new GoogleSignInModule();
            }
            if (facebookLoginModule == null) {
                facebookLoginModule = new FacebookLoginModule();
            }
            // firebaseAuthModule gets no default. It supplies the Context for Firestore, the
            // Google client and SessionCleaner, so it has to come from contextModule().
            dagger.internal.Preconditions.checkBuilderRequirement(this.firebaseAuthModule, FirebaseAuthModule.class);
            if (gcnGatewayModule == null) {
                gcnGatewayModule = new GcnGatewayModule();
            }
            if (giApiModule == null) {
                giApiModule = new GiApiModule();
            }
            if (dispatcherModule == null) {
                dispatcherModule = new AuthDispatcherModule();
            }
            if (sonicLoginModule == null) {
                sonicLoginModule = new SonicLoginModule();
            }
            if (sonicSettingsModule == null) {
                sonicSettingsModule = new SonicSettingsModule();
            }
            if (tokenStoreModule == null) {
                tokenStoreModule = new TokenStoreModule();
            }
            if (sonicTokenApiModule == null) {
                sonicTokenApiModule = new SonicTokenApiModule();
            }
            if (sonicTermsModule == null) {
                sonicTermsModule = new SonicTermsModule();
            }
            if (userUseCaseModule == null) {
                userUseCaseModule = new UserUseCaseModule();
            }
            if (authUseCaseModule == null) {
                authUseCaseModule = new AuthUseCaseModule();
            }
            if (authFlowStateModule == null) {
                authFlowStateModule = new AuthFlowStateModule();
            }
            if (dataModule == null) {
                dataModule = new DataModule();
            }
            // The four component dependencies have no defaults either; set them through
            // dataModule(), networkModule(), routerModule() and authModule().
            dagger.internal.Preconditions.checkBuilderRequirement(this.networkComponent, NetworkComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.localeModule, LocaleModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.uploadDataComponent, UploadDataComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ComponentImpl(appPreferencesModule, gsonModule, logoutEventModule, firestoreModule, firebaseServicesModule, googleSignInModule, facebookLoginModule, firebaseAuthModule, gcnGatewayModule, giApiModule, dispatcherModule, sonicLoginModule, sonicSettingsModule, tokenStoreModule, sonicTokenApiModule, sonicTermsModule, userUseCaseModule, authUseCaseModule, authFlowStateModule, dataModule, networkComponent, localeModule, uploadDataComponent, appComponent);
        }

        /**
         * Sets the AppComponent dependency.
         */
        public Builder authModule(AppComponent authModuleParam) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(authModuleParam);
            return this;
        }

        /**
         * Sets the NetworkComponent dependency.
         */
        public Builder dataModule(NetworkComponent dataModuleParam) {
            this.networkComponent = dagger.internal.Preconditions.checkNotNull(dataModuleParam);
            return this;
        }

        /**
         * Sets the LocaleModule dependency.
         */
        public Builder networkModule(LocaleModule networkModuleParam) {
            this.localeModule = dagger.internal.Preconditions.checkNotNull(networkModuleParam);
            return this;
        }

        /**
         * Sets the FirebaseAuthModule, the graph's only source of a Context.
         */
        public Builder contextModule(FirebaseAuthModule contextModuleParam) {
            this.firebaseAuthModule = dagger.internal.Preconditions.checkNotNull(contextModuleParam);
            return this;
        }

        /**
         * Sets the UploadDataComponent dependency.
         */
        public Builder routerModule(UploadDataComponent routerModuleParam) {
            this.uploadDataComponent = dagger.internal.Preconditions.checkNotNull(routerModuleParam);
            return this;
        }

        /**
         * Private, so builders come only from Components.builder().
         */
        private Builder() {}

    }
}
