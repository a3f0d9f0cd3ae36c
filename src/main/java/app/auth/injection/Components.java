/*
 * Builds the auth feature's object graph. Components.builder() collects five upstream
 * dependencies, and create() checks each one before handing them to ComponentImpl. ComponentImpl's
 * AuthComponent methods then assemble repositories, data sources and use cases by calling one
 * another and the modules it owns. Nothing built is cached, so a single call can rebuild a long
 * chain: getOnboardingRepo builds a new Sonic token repository, which in turn builds a new session
 * API, its interceptor and several token stores. Beyond its dependencies, the only state
 * ComponentImpl keeps is the module instances and one UiStateHolder. ContextNavigator lets
 * application-level use cases open Seltevia pages without a screen.
 */
package app.auth.injection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import app.account2.UserRepository;
import app.account3.AuthSessionSource;
import app.account3.ProfileDataSource;
import app.account3.ProfileDataSourceImpl;
import app.account3.ShowDisplayNamePromptUseCaseImpl;
import app.account3.UpdateProfileNameUseCase;
import app.account3.UpdateProfileNameUseCaseImpl;
import app.auth.RefreshSonicTokenUseCase;
import app.auth.RefreshSonicTokenUseCaseImpl;
import app.auth.datasource.AuthStateProvider;
import app.auth.datasource.FirebaseAuthStateProvider;
import app.auth.datasource.FirebaseInstallationSource;
import app.auth.datasource.GIDataSourceImpl;
import app.auth.datasource.GcnGatewayDataSource;
import app.auth.datasource.NotificationDataSource;
import app.auth.datasource.PrivateProfileDataSourceImpl;
import app.auth.datasource.SonicTermsDataSourceImpl;
import app.auth.datasource.SonicTokenDataSourceImpl;
import app.auth.datasource.TokenStore;
import app.auth.datasource.TokenStoreImpl;
import app.auth.mapper.ErrorBodyParser;
import app.auth.mapper.FirebaseTokenMapper;
import app.auth.mapper.NotificationSettingsMapper;
import app.auth.mapper.ProfileMapper;
import app.auth.network.LegalApi;
import app.auth.network.SessionApi;
import app.auth.network.SonicTokenInterceptor;
import app.auth.repository.SonicTokenRepo;
import app.auth4.AuthRepository;
import app.auth4.AuthRepository2;
import app.auth4.FirebaseAuthRepositoryImpl;
import app.auth4.GIRepositoryImpl;
import app.auth4.GcnTokenExchangeImpl;
import app.auth4.PrivateProfileRepositoryImpl;
import app.auth4.SonicTokenRepositoryImpl;
import app.auth4.TermsRepositoryImpl;
import app.auth4.TokenRepository;
import app.auth4.TokenRepositoryImpl;
import app.auth9.PushTokenRepository;
import app.auth9.PushTokenRepositoryImpl;
import app.auth9.SelteviaTokenRepositoryImpl;
import app.config2.AppComponent;
import app.device2.PreferencesProvider;
import app.factory4.GatewayHeaderLogger;
import app.locale.LocaleComponent;
import app.login.ActionChannel;
import app.login.ActionHandler;
import app.navigation.NavDirection;
import app.navigation.Navigator;
import app.network.config.NetworkComponent;
import app.preferences.KeyValueStore;
import app.preferences.SharedPreferencesStore;
import app.providers.SonicLoginModule;
import app.providers.UiStateHolder;
import app.session2.ResetFirebaseUseCaseImpl;
import app.session2.SessionCleaner;
import app.session2.SonicTokenRefresher;
import app.terms.GetTermsUrlsUseCaseImpl;
import app.terms.TermsUrlsUseCase;
import app.uploaddata.UploadDataComponent;
import app.usecase.FlowUseCase;
import app.usecase.FlowUseCaseImpl;
import account.IsAnonymousUseCase;
import auth.push.RegisterPushTokenUseCase;
import auth.push.RegisterPushTokenUseCaseImpl;
import auth.usecase.EnsureUserIsAnonymousUseCase;
import auth.usecase.EnsureUserIsAnonymousUseCaseImpl;
import auth.usecase.FirebaseIdStatusProvider;
import auth.usecase.FirebaseUserIdUseCase;
import auth.usecase.GITokenExchangeUseCase;
import auth.usecase.GITokenExchangeUseCaseImpl;
import auth.usecase.GetFirebaseAuthCredentialsUseCase;
import auth.usecase.GetFirebaseAuthCredentialsUseCaseImpl;
import auth.usecase.GetFirebaseIdUseCase;
import auth.usecase.GetFirebaseIdUseCaseImpl;
import auth.usecase.GetGITokenUseCaseImpl;
import auth.usecase.GetProfileUseCase;
import auth.usecase.GetProfileUseCaseImpl;
import auth.usecase.GiTokenUseCase;
import auth.usecase.IsAuthenticatedUseCaseImpl;
import auth.usecase.LogoutEventHandler;
import auth.usecase.LogoutUseCaseImpl;
import auth.usecase.NavigateSelteviaUsecaseImpl;
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase;
import auth.usecase.ObserveFirebaseIdAvailabilityUseCaseImpl;
import auth.usecase.ObserveFirebaseIdUseCaseImpl;
import auth.usecase.ObservePrivateProfileUseCase;
import auth.usecase.ObservePrivateProfileUseCaseImpl;
import auth.usecase.ObserveProfileUseCase;
import auth.usecase.PendingTermsUseCase;
import auth.usecase.PendingTermsUseCaseImpl;
import auth.usecase.ProfileAggregateManager;
import auth.usecase.SelteviaResultMediatorUseCase;
import auth.usecase.SelteviaResultMediatorUseCaseImpl;
import auth.usecase.SelteviaResultUseCaseImpl;
import auth.usecase.SignInWithCustomTokenUseCase;
import auth.usecase.SignInWithCustomTokenUseCaseImpl;
import auth.usecase.UpdateConsentsUseCase;
import auth.usecase.UpdateConsentsUseCaseImpl;
import authstate.SelteviaResultUseCase;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl;
import kotlinx.coroutines.Dispatchers;
import performance.PerformanceMonitor;
import timber.log.Timber;

/**
 * Entry point for the auth graph. An AuthComponent comes only from builder()...create(), because
 * Builder's constructor is private.
 */
public final class Components {
    /**
     * Returns a new, empty Builder on every call. All five setters must be called before create(),
     * because create() rejects any dependency still null.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * AuthComponent backed by the modules and component dependencies given at build time. It holds
     * no built objects: every create and get method builds a fresh graph on each call. Two callers
     * share an instance only where a module or upstream component hands back the same one (the
     * session cache, the Seltevia state in AuthGlobals, the Sonic token state below).
     */
    private static final class ComponentImpl
        implements AuthComponent {
        /**
         * Dependencies from the Builder are set once in the constructor, and create() has already
         * checked that none is null.
         */
        private final AppComponent appComponent;

        private final LocaleComponent localeComponent;

        private final UploadDataComponent uploadDataComponent;

        /**
         * Besides FirebaseAuth, this module is the component's only source of the Android Context.
         */
        private final FirebaseAuthModule firebaseAuthModule;

        private final NetworkComponent networkComponent;

        /**
         * The module instances below are created with the component and reused by every call.
         * Whether a provide method hands back a shared object or a new one is decided by that
         * module.
         */
        private final GsonModule gsonModule = new GsonModule();

        /**
         * Only SessionCleaner in the logout build uses this module, through
         * provideViewModelFactory.
         */
        private final AuthDispatcherModule dispatcherModule = new AuthDispatcherModule();

        /**
         * Read only by createFirebaseSource, which takes both Installations and Messaging from it.
         */
        private final FirebaseServicesModule firebaseServicesModule = new FirebaseServicesModule();

        private final FirestoreModule firestoreModule = new FirestoreModule();

        private final GoogleSignInModule googleSignInModule = new GoogleSignInModule();

        /**
         * Used only by the logout build, for the Facebook LoginManager.
         */
        private final FacebookLoginModule facebookLoginModule = new FacebookLoginModule();

        private final GcnGatewayModule gcnGatewayModule = new GcnGatewayModule();

        private final SonicAuthModule sonicAuthModule = new SonicAuthModule();

        private final SonicTokenApiModule sonicTokenApiModule = new SonicTokenApiModule();

        private final SonicTermsModule sonicTermsModule = new SonicTermsModule();

        private final SonicLoginModule sonicLoginModule = new SonicLoginModule();

        /**
         * getSessionCache reads this module, and getLoginObserver goes through getSessionCache.
         */
        private final SessionCacheModule sessionCacheModule = new SessionCacheModule();

        /**
         * Reached only through getSonicTokenUseCase, which the logout build and
         * getSelteviaConfigUseCase both call.
         */
        private final AuthUseCaseProvider authUseCaseProvider = new AuthUseCaseProvider();

        /**
         * One Sonic token state for the component, so every token repository it builds reports to
         * the same observers.
         */
        private final UiStateHolder sonicTokenState = new UiStateHolder();

        /**
         * Asks the module for the Context again on each call. The preferences store, Google
         * sign-in, Firestore, SessionCleaner and ContextNavigator all get their Context here.
         */
        private Context getContext() {
            return firebaseAuthModule.getContext();
        }

        /**
         * The app's private preferences, where the Sonic session token is kept.
         */
        private KeyValueStore createKeyValueStore() {
            // Each call wraps a new PreferencesProvider and SharedPreferencesStore. The token
            // stores built by separate calls therefore share data only through the preferences
            // underneath them.
            return new SharedPreferencesStore(new PreferencesProvider(getContext()).getPreferences());
        }

        private ErrorBodyParser createErrorParser() {
            // Each call returns a new parser over gsonModule's Gson. The terms data source and the
            // GI data source each get their own.
            return new ErrorBodyParser(gsonModule.provideGson());
        }

        /**
         * Builds the LegalApi; its authorization interceptor reads the token store.
         */
        private LegalApi createLegalApi() {
            // The authorization interceptor is built over a new TokenStoreImpl from
            // getSonicSessionRepo. Building any terms repository therefore also builds a token
            // store.
            return sonicTermsModule.provideSonicTermsApi(networkComponent.getNetworkStatus(), networkComponent.getUserAgentHeader(), sonicTermsModule.provideSonicAuthInterceptor(this.getSonicSessionRepo()), networkComponent.getDiscoInfo(), appComponent.getAnalytics());
        }

        private TermsRepositoryImpl createTermsRepository() {
            // Three methods build their own terms repository through here:
            // getUpdateConsentsUseCase, getPendingTermsUseCase and getAuthEventSource. Each one
            // gets its own LegalApi, data source, PerformanceMonitor and preferences store.
            return new TermsRepositoryImpl(new SonicTermsDataSourceImpl(this.createLegalApi(), this.createErrorParser()), appComponent.getTracking(), Dispatchers.getIO(), new PerformanceMonitor(), this.createKeyValueStore());
        }

        /**
         * Builds the SessionApi with getGoogleCredentialSource() attached, the interceptor over the
         * token store the Sonic data source below is given.
         */
        private SessionApi createSessionService() {
            // Unlike the terms API, this one takes the app settings and gets no user agent or
            // analytics. Its interceptor holds a token store distinct from the one
            // createSonicTokenRepo gives the data source in the same build.
            return sonicTokenApiModule.provideSonicTokenApi(networkComponent.getNetworkStatus(), appComponent.getSettings(), this.getGoogleCredentialSource(), networkComponent.getDiscoInfo());
        }

        /**
         * Installations and Messaging both come from firebaseServicesModule.
         */
        private FirebaseInstallationSource createFirebaseSource() {
            // This source is built anew for the token repository, both profile data sources, the
            // push token repository and the Sonic data source.
            return new FirebaseInstallationSource(firebaseServicesModule.provideFirebaseInstallations(), firebaseServicesModule.provideFirebaseMessaging(), Dispatchers.getIO());
        }

        /**
         * Passes a new repository through sonicLoginModule, which starts its initialisation before
         * handing it out.
         */
        private SonicTokenRepo createSonicTokenRepo() {
            // getSonicSessionRepo is called twice in this method, once for the data source and
            // once for the repository. Counting the interceptor's store inside
            // createSessionService, one build holds three TokenStoreImpl instances over the same
            // preferences.
            SonicTokenDataSourceImpl sonicDataSource = new SonicTokenDataSourceImpl(this.createSessionService(), appComponent.getRemote(), this.createFirebaseSource(), this.getSonicSessionRepo(), networkComponent.getDeviceInfo());
            // sonicTokenState.getState() is the only piece shared between repositories from
            // separate calls. getSonicTokenRepository, and through it getTermsRepository,
            // getOnboardingRepo and the logout build, all come through here.
            return sonicLoginModule.provideSonicTokenRepository(new SonicTokenRepositoryImpl(sonicDataSource, this.getSonicSessionRepo(), sonicTokenState.getState(), Dispatchers.getIO()));
        }

        private ProfileMapper createProfileMapper() {
            // createProfileRepo calls this twice, once inside createProfileDataSource and once
            // directly, so one profile repository holds two mappers.
            return new ProfileMapper(networkComponent.getDeviceInfo());
        }

        /**
         * The profile data source over the "profiles" collection of EnvironmentManager's Firestore.
         */
        private NotificationDataSource createProfileDataSource() {
            // Firestore and FirebaseAuth are looked up afresh for each data source.
            // getSonicTokenRepo returns this data source directly, typed as
            // NotificationDataSource.
            return new PrivateProfileDataSourceImpl(this.getFirestore(), this.createProfileMapper(), new NotificationSettingsMapper(), this.getFirebaseAuth(), appComponent.getImages(), this.createFirebaseSource(), new SonicTokenDecoderImpl());
        }

        /**
         * Profile pictures are queued in the upload database of uploadDataComponent. Each call
         * builds a new repository with its own data source.
         */
        private UserRepository createProfileRepo() {
            // The upload DAO, the storage path read from settings and a second ProfileMapper
            // complete the repository. Most profile use cases below come through this method.
            return new PrivateProfileRepositoryImpl(uploadDataComponent.getUploadDataDao(), this.createProfileDataSource(), appComponent.getSettings().getFirebaseStorageFullPath(), this.createProfileMapper());
        }

        private GcnTokenExchangeImpl createGatewayRepo() {
            // The gateway API is built from network status, user agent and settings. Only
            // getGiTokenExchange uses this repository.
            return new GcnTokenExchangeImpl(new GcnGatewayDataSource(gcnGatewayModule.provideGcnGatewayApi(networkComponent.getNetworkStatus(), networkComponent.getUserAgentHeader(), appComponent.getSettings()), new FirebaseTokenMapper(), appComponent.getSettings(), new GatewayHeaderLogger()));
        }

        @Override
        public AuthRepository getLocalStorage() {
            FirebaseAuth firebaseAuth = this.getFirebaseAuth();
            // The repository and its state provider receive the same FirebaseAuth object within
            // one call. Most use cases in this class are built on top of this method.
            return new FirebaseAuthRepositoryImpl(firebaseAuth, new FirebaseAuthStateProvider(firebaseAuth));
        }

        @Override
        public GetFirebaseIdUseCase getFirebaseIdUseCase() {
            // Reads the Firebase ID through a new TokenRepositoryImpl from getFirebaseIdRepo.
            return new GetFirebaseIdUseCaseImpl(this.getFirebaseIdRepo());
        }

        @Override
        public SonicTokenInterceptor getGoogleCredentialSource() {
            // Pairs the token store with a new SonicTokenDecoderImpl on every call.
            return sonicTokenApiModule.provideSonicInterceptor(this.getSonicSessionRepo(), new SonicTokenDecoderImpl());
        }

        @Override
        public ObserveFirebaseIdAvailabilityUseCase getProfileRepository() {
            // Availability is observed through a new FirebaseAuthRepositoryImpl from
            // getLocalStorage.
            return new ObserveFirebaseIdAvailabilityUseCaseImpl(this.getLocalStorage());
        }

        @Override
        public UserRepository getPrivateProfileRepository() {
            // Each caller gets its own repository and data source, so no two callers share one.
            return this.createProfileRepo();
        }

        @Override
        public GoogleSignInClient getGoogleSignInClient() {
            // The client is built from the Context and app settings. The logout build asks for
            // another one on each call.
            return googleSignInModule.provideGoogleSignInClient(getContext(), appComponent.getSettings());
        }

        @Override
        public PushTokenRepository getSonicTokenApi() {
            // This ProfileDataSourceImpl comes from app.auth.datasource and sits over the profiles
            // collection. It is a different class from the app.account3 one that
            // getSubscribeMarketing uses.
            return new PushTokenRepositoryImpl(new app.auth.datasource.ProfileDataSourceImpl(this.getFirestore()), this.createFirebaseSource());
        }

        @Override
        public ObserveProfileUseCase getSonicAuthUseCase() {
            // Observes the profile through a new FirebaseAuthRepositoryImpl on Dispatchers.IO.
            return new ObserveFirebaseIdUseCaseImpl(this.getLocalStorage(), Dispatchers.getIO());
        }

        @Override
        public FirebaseAuth getFirebaseAuth() {
            // Asks firebaseAuthModule for FirebaseAuth on every call; most of the graph reaches this.
            return firebaseAuthModule.provideFirebaseAuth(appComponent.getAnalytics());
        }

        @Override
        public TokenRepository getFirebaseIdRepo() {
            // Token lookups go through a new FirebaseInstallationSource.
            return new TokenRepositoryImpl(this.createFirebaseSource());
        }

        @Override
        public UpdateProfileNameUseCase getAuthConfigRepo() {
            // Name updates go through a new profile repository from createProfileRepo.
            return new UpdateProfileNameUseCaseImpl(this.createProfileRepo());
        }

        @Override
        public IsAnonymousUseCase getSonicTokenProvider() {
            // Authentication status is read from a new FirebaseAuthRepositoryImpl.
            return new IsAuthenticatedUseCaseImpl(this.getLocalStorage());
        }

        @Override
        public TokenStore getSonicSessionRepo() {
            // Both interceptors, the Sonic data source and the GI repository read this store.
            return new TokenStoreImpl(this.createKeyValueStore());
        }

        @Override
        public ActionChannel getSessionCache() {
            // Whether repeated calls return the same channel is decided by sessionCacheModule.
            // getLoginObserver depends on that answer as well.
            return sessionCacheModule.provideSessionCache();
        }

        @Override
        public RegisterPushTokenUseCase registerPushTokenUseCase() {
            // Joins the Firebase user-ID provider with a new push token repository. Each call
            // builds a fresh FirebaseAuth repository, Firestore collection and Firebase source.
            return new RegisterPushTokenUseCaseImpl(this.getGiAuthUseCase(), this.getSonicTokenApi());
        }

        @Override
        public EnsureUserIsAnonymousUseCase getEnsureAnonymous() {
            // FirebaseAuth is requested twice in this call: once directly and once inside
            // getLocalStorage.
            return new EnsureUserIsAnonymousUseCaseImpl(this.getFirebaseAuth(), this.getLocalStorage());
        }

        @Override
        public SignInWithCustomTokenUseCase getFirebaseSignIn() {
            return new SignInWithCustomTokenUseCaseImpl(this.getLocalStorage());
        }

        @Override
        public GiTokenUseCase getTermsRepository() {
            // Backed by a new Sonic token repository, so each call goes through
            // createSonicTokenRepo and the login module's initialisation.
            return new GetGITokenUseCaseImpl(this.getSonicTokenRepository());
        }

        @Override
        public GITokenExchangeUseCase getGiTokenExchange() {
            // The token exchange pairs the gateway repository with a new
            // FirebaseAuthRepositoryImpl.
            return new GITokenExchangeUseCaseImpl(this.createGatewayRepo(), this.getLocalStorage());
        }

        @Override
        public FirebaseIdStatusProvider getGiAuthUseCase() {
            // FirebaseUserIdUseCase is built on a new Firebase auth repository.
            return new FirebaseUserIdUseCase(this.getLocalStorage());
        }

        @Override
        public GetProfileUseCase getSignInUseCase() {
            // The profile is read through a new profile repository.
            return new GetProfileUseCaseImpl(this.createProfileRepo());
        }

        @Override
        public UpdateConsentsUseCase getUpdateConsentsUseCase() {
            // Each call builds a full terms repository stack through createTermsRepository.
            return new UpdateConsentsUseCaseImpl(this.createTermsRepository());
        }

        @Override
        public NotificationDataSource getSonicTokenRepo() {
            return this.createProfileDataSource();
        }

        @Override
        public AuthRepository2 getFirebaseInstanceIdRepo() {
            // The GI data source takes its own ErrorBodyParser and the device info.
            GIDataSourceImpl giDataSource = new GIDataSourceImpl(sonicAuthModule.provideSonicAuthApi(networkComponent.getNetworkStatus(), networkComponent.getUserAgentHeader(), networkComponent.getDiscoInfo(), appComponent.getAnalytics()), appComponent.getSettings(), this.createErrorParser(), networkComponent.getDeviceInfo());
            // The GI repository gets yet another TokenStoreImpl over the same preferences.
            return new GIRepositoryImpl(giDataSource, this.getSonicSessionRepo());
        }

        @Override
        public ObservePrivateProfileUseCase getPendingTerms() {
            // The private profile is observed through a new profile repository.
            return new ObservePrivateProfileUseCaseImpl(this.createProfileRepo());
        }

        @Override
        public CollectionReference getFirestore() {
            // Built on a fresh Firestore lookup each time.
            return firestoreModule.provideProfilesCollection(firestoreModule.provideFirestore(appComponent.getAnalytics(), getContext()));
        }

        @Override
        public PendingTermsUseCase getPendingTermsUseCase() {
            // Pending terms come from a new terms repository stack.
            return new PendingTermsUseCaseImpl(this.createTermsRepository());
        }

        @Override
        public TermsUrlsUseCase getAuthEventSource() {
            // Each call gets its own PerformanceMonitor and terms repository.
            return new GetTermsUrlsUseCaseImpl(new PerformanceMonitor(), this.createTermsRepository());
        }

        @Override
        public ProfileDataSource getSubscribeMarketing() {
            // This ProfileDataSourceImpl is the app.account3 class that wraps a profile
            // repository. It is not the Firestore-backed class of the same name used by
            // getSonicTokenApi.
            return new ProfileDataSourceImpl(this.createProfileRepo());
        }

        /**
         * Logout combines the SessionCleaner, the Firebase reset, the Sonic logout, the Google
         * sign-in client, the Facebook LoginManager, the credentials use case and the profile
         * manager.
         */
        @Override
        public LogoutEventHandler getUserInfoUseCase() {
            // getSelteviaConfigUseCase calls getSonicTokenUseCase itself, and the last argument
            // calls it again, so authUseCaseProvider is asked twice per logout build.
            // SonicTokenRefresher wraps a new Sonic token repository, which runs
            // createSonicTokenRepo's initialisation as well.
            return new LogoutUseCaseImpl(new SessionCleaner(getContext(), dispatcherModule.provideViewModelFactory()), new ResetFirebaseUseCaseImpl(this.getLocalStorage(), appComponent.getImages(), this.createProfileRepo()), new SonicTokenRefresher(this.getSonicTokenRepository()), this.getGoogleSignInClient(), facebookLoginModule.getFacebookLoginManager(), this.getSelteviaConfigUseCase(), this.getSonicTokenUseCase());
        }

        @Override
        public AuthStateProvider getAuthStateObserver() {
            // The state provider wraps a newly requested FirebaseAuth, separate from the one
            // inside getLocalStorage.
            return new FirebaseAuthStateProvider(this.getFirebaseAuth());
        }

        @Override
        public FlowUseCase getLoginStateRepo() {
            // The flow runs over a new Firebase auth repository on Dispatchers.IO.
            return new FlowUseCaseImpl(this.getLocalStorage(), Dispatchers.getIO());
        }

        @Override
        public GetFirebaseAuthCredentialsUseCase getSelteviaConfigUseCase() {
            // Credentials combine the Firebase repository with whatever the profile manager
            // provider returns.
            return new GetFirebaseAuthCredentialsUseCaseImpl(this.getLocalStorage(), this.getSonicTokenUseCase());
        }

        @Override
        public ProfileAggregateManager getSonicTokenUseCase() {
            // Whether callers share a manager is decided by provideUseCaseFactory.
            return authUseCaseProvider.provideUseCaseFactory();
        }

        @Override
        public ActionHandler getLoginObserver() {
            // The same shared channel as getSessionCache(), seen as the handler of sign-in actions.
            return this.getSessionCache();
        }

        @Override
        public SonicTokenRepo getSonicTokenRepository() {
            // Every call builds a new session API, data source, repository and three token stores.
            return this.createSonicTokenRepo();
        }

        @Override
        public SelteviaResultUseCase getSonicAuthApiProvider() {
            // Reads the token the Seltevia challenge screen writes into the shared AuthGlobals.
            return new SelteviaResultUseCaseImpl(new SelteviaTokenRepositoryImpl(AuthGlobals.Companion.getValues(), AuthGlobals.Companion.getState()));
        }

        @Override
        public RefreshSonicTokenUseCase getOnboardingRepo() {
            // Refreshes go through a new Sonic token repository, and building it starts that
            // repository's initialisation.
            return new RefreshSonicTokenUseCaseImpl(this.getSonicTokenRepository());
        }

        /**
         * At application level there is no screen to navigate from, so the challenge page is
         * opened from the application context, as a link would open it.
         */
        @Override
        public SelteviaResultMediatorUseCase getSelteviaResultMediator() {
            // The mediator takes the navigate use case and a new result use case from
            // getSonicAuthApiProvider. Each call builds its own ContextNavigator.
            return new SelteviaResultMediatorUseCaseImpl(new NavigateSelteviaUsecaseImpl(new ContextNavigator(getContext()), appComponent.getSettings()), this.getSonicAuthApiProvider());
        }

        @Override
        public AuthSessionSource getShowDisplayNamePromptUseCase() {
            // The prompt combines a new profile repository with the IsAuthenticated use case from
            // getSonicTokenProvider.
            return new ShowDisplayNamePromptUseCaseImpl(this.createProfileRepo(), this.getSonicTokenProvider());
        }

        /**
         * This constructor is private, and Builder.create is the only caller. It does no null
         * checks of its own because create has already done them.
         */
        private ComponentImpl(AppComponent appComponent, LocaleComponent localeComponent, UploadDataComponent uploadDataComponent, FirebaseAuthModule firebaseAuthModule, NetworkComponent networkComponent) {
            this.appComponent = appComponent;
            this.localeComponent = localeComponent;
            this.uploadDataComponent = uploadDataComponent;
            this.firebaseAuthModule = firebaseAuthModule;
            this.networkComponent = networkComponent;
        }
    }

    /**
     * Opens links and web pages as a new task from the application context; directions inside a
     * screen's navigation graph need that screen, so they are only logged.
     */
    private static final class ContextNavigator implements Navigator {
        /**
         * startActivity is called on this Context outside any Activity, which is why navigate adds
         * FLAG_ACTIVITY_NEW_TASK.
         */
        private final Context context;

        ContextNavigator(Context context) {
            this.context = context;
        }

        @Override
        public void navigate(NavDirection direction) {
            // A UriDirection yields its getPath() and a WebDirection its getUrl(). Any other
            // direction type yields null.
            String path = direction instanceof NavDirection.UriDirection ? ((NavDirection.UriDirection) direction).getPath()
                    : direction instanceof NavDirection.WebDirection ? ((NavDirection.WebDirection) direction).getUrl() : null;
            // Also taken when a Uri or Web direction itself returns a null path or URL.
            if (path == null) {
                Timber.i("No screen to navigate from for %s", direction);
                return;
            }
            // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws. If no app handles ACTION_VIEW for the parsed URI, startActivity
            // throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }


    /**
     * Collects the component dependencies and the context module; all five are required.
     */
    public static final class Builder {
        /**
         * Each field stays null until its setter is called. A later call to the same setter
         * replaces the earlier value.
         */
        private AppComponent appComponent;

        private LocaleComponent localeComponent;

        private UploadDataComponent uploadDataComponent;

        private FirebaseAuthModule firebaseAuthModule;

        private NetworkComponent networkComponent;

        public AuthComponent create() {
            // firebaseAuthModule supplies the Context for Firestore, the Google client, the
            // preferences and SessionCleaner, so it has to come from contextModule().
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.localeComponent, LocaleComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.uploadDataComponent, UploadDataComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.firebaseAuthModule, FirebaseAuthModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.networkComponent, NetworkComponent.class);
            // The values are passed on unchanged. Calling create twice gives two independent
            // components, each with its own module instances and UiStateHolder.
            return new ComponentImpl(appComponent, localeComponent, uploadDataComponent, firebaseAuthModule, networkComponent);
        }

        /**
         * Stores the AppComponent. checkNotNull throws NullPointerException on null, so a null
         * never reaches create.
         */
        public Builder authModule(AppComponent authModuleParam) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(authModuleParam);
            return this;
        }

        /**
         * Sets the LocaleComponent dependency.
         */
        public Builder dataModule(LocaleComponent dataModuleParam) {
            this.localeComponent = dagger.internal.Preconditions.checkNotNull(dataModuleParam);
            return this;
        }

        /**
         * Stores the UploadDataComponent, rejecting null.
         */
        public Builder networkModule(UploadDataComponent networkModuleParam) {
            this.uploadDataComponent = dagger.internal.Preconditions.checkNotNull(networkModuleParam);
            return this;
        }

        /**
         * Stores the FirebaseAuthModule, the source of the Context, rejecting null.
         */
        public Builder contextModule(FirebaseAuthModule contextModuleParam) {
            this.firebaseAuthModule = dagger.internal.Preconditions.checkNotNull(contextModuleParam);
            return this;
        }

        /**
         * Stores the NetworkComponent, rejecting null.
         */
        public Builder routerModule(NetworkComponent routerModuleParam) {
            this.networkComponent = dagger.internal.Preconditions.checkNotNull(routerModuleParam);
            return this;
        }

        private Builder() {}

    }
}
