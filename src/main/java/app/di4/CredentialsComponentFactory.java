/*
 * Builds the object graph for the credentials screens. A builder collects four required modules
 * and creates three default ones. CredentialsComponentImpl wires a chain of providers from them. A
 * child CredentialsComponentImpl2, obtained through builder(), turns those providers into
 * view-model factories and gives one to each of four fragments. The nested provider classes call
 * their module accessors only inside get(), so modules are queried when a value is requested, not
 * when the graph is wired. The child reads the parent's provider fields directly, so the parent
 * must be fully wired first, which its constructor ensures before builder() can be reached.
 */
package app.di4;

import com.google.firebase.auth.FirebaseAuth;
import com.cytario.tourmalet.data.commondata.network.NetworkServiceFactory;
import com.cytario.tourmalet.data.commondata.network.SonicTokenStoreImpl;
import com.cytario.tourmalet.feature.authenticationfeature.ui.AlreadyCompletedCredentialsFragment;
import com.cytario.tourmalet.feature.authenticationfeature.ui.CompletedCredentialsProcessFragment;
import com.cytario.tourmalet.feature.authenticationfeature.ui.CredentialsLandingFragment;
import com.cytario.tourmalet.feature.authenticationfeature.ui.UpdateCredentialsFragment;

import java.util.Map;

import javax.inject.Provider;

import seltevia.SdkAuthState;
import app.auth9.SelteviaTokenRepositoryImpl;
import app.auth9.ConfigFactory;
import app.auth.injection.AuthGlobals;
import app.auth.injection.ConfigFlowProvider;
import app.auth.injection.FirebaseAuthModule;
import app.auth.injection.FirebaseAuthProvider;
import app.auth.injection.StringMapProvider;
import app.auth.datasource.AuthProviderFactory;
import app.auth.datasource.FirebaseAuthStateProvider;
import authmodule.AuthDataFactory;
import authmodule.AuthLocalFactory;
import authmodule.AuthModule;
import authrepository.AuthRepositoryFactory;
import app.auth4.FirebaseAuthRepository;
import auth.usecase.SelteviaResultUseCaseImpl;
import auth.usecase.IsAuthenticatedUseCaseImpl;
import auth.usecase.PresenterFactory;
import auth.usecase.RepositoryFactory;
import core.AppComponent;
import app.credentials.ui.CredentialsNavigator;
import dagger.internal.Preconditions;
import datasource.AuthDataSource;
import datasource.LocalAuthDataSource;
import app.environment3.EnvironmentManager;
import app.environment3.EnvironmentUrls;
import network2.DiscoHeaderInterceptor;
import http.OkHttpBuilderFactory;
import ui.injector.AlreadyCompletedCredentialsInjector;
import ui.injector.CompletedCredentialsProcessInjector;
import ui.injector.CredentialsLandingInjector;
import ui.injector.UpdateCredentialsInjector;
import app.auth3.AuthInterceptor;
import interceptor.AuthInterceptorFactory;
import ir0.x_2;
import app.network.config.NetworkComponent;
import app.preferences.KeyValueStore;
import remote.AuthCacheProvider;
import remote.AuthRemoteApi;
import remote.AuthRemoteRepository;
import remote.AuthRemoteRepositoryFactory;
import remote.AuthRemoteService;
import remote.AuthServiceFactory;
import config.remote.RemoteConfigReader;
import repository.ApiService;
import app.di.factories.ApiServiceFactory;
import repository.CarouselRepository;
import app.di.factories.CarouselRepositoryFactory;
import repository.ServiceClient;
import app.di.factories.ServiceClientFactory;
import storage.ResourceModule;
import tracking.CredentialsTracker;
import app.comments.factory.CommentFactory;
import trackingmodule.CredentialsTrackerFactory;
import usecase.AuthTokenSaverFactory;
import app.auth7.AuthTokenSaverImpl;
import usecase.GetAuthProviderUseCaseFactory;
import app.auth7.GetAuthProviderUseCaseImpl;
import usecase.GetCredentialsUseCaseFactory;
import app.auth7.GetCredentialsUseCaseImpl;
import usecase.SonicAuthUseCaseFactory;
import app.auth7.SonicAuthUseCaseImpl;
import viewmodel.AnalyticsAssistedProvider;
import viewmodel.AnalyticsFactory;
import app.viewmodel.AnalyticsViewModelFactory;
import viewmodel.AuthAssistedProvider;
import app.viewmodel.AuthViewModelFactory;
import viewmodel.CompletedVmFactory;
import viewmodel.ConfigAssistedProvider;
import app.viewmodel.ConfigViewModelFactory;
import viewmodel.CredentialsAssistedProvider;
import viewmodel.CredentialsFactory;
import app.viewmodel.CredentialsViewModelFactory;
import viewmodel.StateFactory;

public final class CredentialsComponentFactory {

    /**
     * Returns a new builder for the credentials component.
     * */
    public static CredentialsComponentBuilderImpl builder() {
        // Each call returns a fresh, empty builder, so no module state is shared between builders.
        return new CredentialsComponentBuilderImpl();
    }

    /**
     * Collects modules for one component. Setters may be called in any order and more than once,
     * with the last value winning. Only build enforces which modules are present.
     */
    public static final class CredentialsComponentBuilderImpl {
        /**
         * No setter exists for this field, credentialsModule or networkModule, so build is the
         * only place they get a value: a default instance.
         */
        private CommentFactory authModule;
        private FirebaseAuthModule appModule;
        private AuthModule credentialsModule;
        private AuthGlobals networkModule;
        private AppComponent dataModule;
        private NetworkComponent cacheModule;
        private ResourceModule resourceModule;

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private CredentialsComponentBuilderImpl() {}

        /**
         * Fills in defaults first, then fails fast. Dagger's checkBuilderRequirement throws
         * IllegalStateException naming the class of the first missing module, checked in the order
         * FirebaseAuthModule, AppComponent, NetworkComponent, ResourceModule. Defaults are written
         * back to the fields, so calling build twice on one builder gives two components that
         * share the same default module objects but have separate provider graphs.
         */
        public CredentialsComponent build() {

            /**
             * Initialize Modules if null.
             * */
            if (this.authModule == null) {
                this.authModule = new CommentFactory();
            }

            // FirebaseAuthModule has no default; it must come from setAppModule.
            Preconditions.checkBuilderRequirement(this.appModule, FirebaseAuthModule.class);
            if (this.credentialsModule == null) {
                this.credentialsModule = new AuthModule();
            }

            if (this.networkModule == null) {
                this.networkModule = new AuthGlobals();
            }

            Preconditions.checkBuilderRequirement(this.dataModule, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.cacheModule, NetworkComponent.class);
            Preconditions.checkBuilderRequirement(this.resourceModule, ResourceModule.class);
            // Argument order must match the CredentialsComponentImpl constructor. All seven
            // parameter types differ, so a swapped argument fails to compile rather than
            // mis-wiring the graph.
            return new CredentialsComponentImpl(
                this.authModule, this.appModule, this.credentialsModule,
                this.networkModule, this.dataModule, this.cacheModule,
                this.resourceModule
            );
        }

        /**
         * Adds a Module to this component builder.
         * */
        public CredentialsComponentBuilderImpl setDataModule(AppComponent dataModule) {
            // checkNotNull throws NullPointerException at once on null, so the requirement checks
            // in build only catch setters that were never called.
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * Adds a Module to this component builder.
         * */
        public CredentialsComponentBuilderImpl setCacheModule(NetworkComponent cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }

        /**
         * Adds a Module to this component builder.
         * */
        public CredentialsComponentBuilderImpl setResourceModule(ResourceModule resourceModule) {
            this.resourceModule = Preconditions.checkNotNull(resourceModule);
            return this;
        }

        /**
         * Adds a Module to this component builder.
         * */
        public CredentialsComponentBuilderImpl setAppModule(FirebaseAuthModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Builder returned by CredentialsComponentImpl.builder(). It carries no settings of its own,
     * so build simply creates a child bound to the same parent. Each build yields a new child
     * whose view-model factories are rebuilt while its upstream providers remain the parent's.
     */
    private static final class CredentialsComponentBuilder implements CredentialsNavigator.Builder {
        private final CredentialsComponentImpl parentComponent;
        private CredentialsComponentBuilder(CredentialsComponentImpl parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public CredentialsNavigator build() {
            return new CredentialsComponentImpl2(parentComponent);
        }
    }

    /**
     * Parent graph. Its fields hold providers, not objects: each is created once in initialize and
     * lives as long as this component. None is wrapped in DoubleCheck here, so this class adds no
     * caching of provided values.
     */
    private static final class CredentialsComponentImpl implements CredentialsComponent {
        private Provider<x_2<SdkAuthState>> eventFlowProvider;
        private Provider<FirebaseAuth> firebaseAuthProvider;
        private Provider<SelteviaTokenRepositoryImpl> cookieStoreProvider;
        private Provider<Map<String, String>> settingsProvider;
        private Provider<SelteviaResultUseCaseImpl> sessionManagerProvider;
        private Provider<EnvironmentManager> tokenStoreProvider;
        private Provider<FirebaseAuthStateProvider> userProfileProvider;
        private Provider<FirebaseAuthRepository> authRepositoryProvider;
        private Provider<IsAuthenticatedUseCaseImpl> authServiceProvider;
        private Provider<AuthRemoteService> cacheProvider;
        private Provider<OkHttpBuilderFactory> analyticsProvider;
        private Provider<EnvironmentUrls> credentialsStoreProvider;
        private Provider<DiscoHeaderInterceptor> networkConfigProvider;
        private Provider<SonicTokenStoreImpl> retrofitProvider;
        private Provider<AuthDataSource> refreshRepositoryProvider;
        private Provider<AuthInterceptor> loginRequestProvider;
        private Provider<LocalAuthDataSource> localSourceProvider;
        private Provider<AuthRemoteRepository> userRepositoryProvider;
        private Provider<KeyValueStore> apiServiceProvider;
        private Provider<AuthRemoteApi> sessionRepositoryProvider;
        private Provider<ServiceClient> credentialsMapperProvider;
        private Provider<GetAuthProviderUseCaseImpl> credentialsUseCaseProvider;
        private Provider<RemoteConfigReader> vaultProvider;
        private Provider<CredentialsTracker> navigatorProvider;
        private Provider<CarouselRepository> mapperProvider;
        private Provider<SonicAuthUseCaseImpl> updateUseCaseProvider;
        private Provider<AuthTokenSaverImpl> validatorProvider;
        private Provider<GetCredentialsUseCaseImpl> credentialsRepositoryProvider;
        private Provider<ApiService> converterProvider;

        /**
         * Passed to child builders so every child reads this instance's provider fields.
         */
        private final CredentialsComponentImpl self = this;

        /**
         * Stored as well as passed to initialize, which works from its parameter.
         */
        private final ResourceModule resourceModule;

        /**
         * Wires the providers in dependency order. Each create call receives the value its
         * argument fields hold at that moment, so a field must be assigned before any later line
         * passes it; moving a line above the assignment of one of its inputs would hand null to
         * that factory. No module is read here, because the nested provider classes query modules
         * only in get().
         */
        private void initialize(CommentFactory commentFactory, FirebaseAuthModule firebaseAuthModule, AuthModule authModule, AuthGlobals authGlobals, AppComponent appComponent, NetworkComponent networkComponent, ResourceModule resourceModule) {

            /**
             * Initialise Firebase Auth Related dependencies.
             * */
            this.firebaseAuthProvider = FirebaseAuthProvider.create(
                    firebaseAuthModule,
                    this.tokenStoreProvider = new TokenStoreProvider(appComponent)
            );
            // tokenStoreProvider is assigned inside the preceding create call. It therefore exists
            // before firebaseAuthProvider and can be reused further down for converterProvider.
            // userProfileProvider then builds on the FirebaseAuth provider.
            this.userProfileProvider = AuthProviderFactory.create(
                    this.firebaseAuthProvider
            );
            // The repository takes both the FirebaseAuth provider and the state provider derived
            // from it, so it must follow both.
            this.authRepositoryProvider = AuthRepositoryFactory.create(
                    this.firebaseAuthProvider, this.userProfileProvider
            );

            /**
             * Initialise Authentication Service
             * */
            this.authServiceProvider = RepositoryFactory.create(this.authRepositoryProvider);

            /**
             * Initialise Remote Repository dependencies
             * */
            this.analyticsProvider = new AnalyticsProvider(networkComponent);
            // This provider, analyticsProvider above, networkConfigProvider below and
            // loginRequestProvider are four of the five inputs shared by AuthDataFactory and
            // AuthLocalFactory; the fifth is authModule.
            this.credentialsStoreProvider = new CredentialsStoreProvider(appComponent);
            this.networkConfigProvider = new NetworkConfigProvider(networkComponent);
            // The key-value store from resourceModule feeds two separate chains: the token store
            // behind retrofitProvider and the auth cache at sessionRepositoryProvider.
            this.apiServiceProvider = new ApiServiceProvider(resourceModule);
            this.retrofitProvider = NetworkServiceFactory.create(this.apiServiceProvider);
            // loginRequestProvider takes the token store from the line above, so these two lines
            // must stay in this order and before AuthDataFactory.
            this.loginRequestProvider = AuthInterceptorFactory.create(this.retrofitProvider);
            // Remote data source. localSourceProvider further down receives the same five inputs
            // in the same order, but through AuthLocalFactory.
            this.refreshRepositoryProvider = AuthDataFactory.create(
                    authModule, this.analyticsProvider, this.credentialsStoreProvider, this.networkConfigProvider, this.loginRequestProvider
            );
            // Wraps the data source in the remote repository that credentialsMapperProvider
            // combines with the auth cache.
            this.userRepositoryProvider = AuthRemoteRepositoryFactory.create(this.refreshRepositoryProvider);

            /**
             * Initialise Auth Cache flow
             * */
            this.sessionRepositoryProvider = AuthCacheProvider.create(this.apiServiceProvider);

            /**
             * Initialise Auth Use-Case Repository
             * */
            this.credentialsMapperProvider = ServiceClientFactory.create(
                    this.userRepositoryProvider, this.sessionRepositoryProvider
            );
            // Use case consumed only by the landing screen's StateFactory in the child component.
            this.credentialsUseCaseProvider = GetAuthProviderUseCaseFactory.create(
                    this.credentialsMapperProvider
            );

            /**
             * Initialise Credentials Navigator
             * */
            this.vaultProvider = new VaultProvider(appComponent);
            // navigatorProvider comes from the default CommentFactory module. It is the one input
            // shared by all four of the child's view-model factories.
            this.navigatorProvider = CredentialsTrackerFactory.create(commentFactory);

            /**
             * Initialise Authentication Remote Repository
             * */
            this.localSourceProvider = AuthLocalFactory.create(
                    authModule, this.analyticsProvider, this.credentialsStoreProvider, this.networkConfigProvider, this.loginRequestProvider
            );
            // cacheProvider wraps the local source, and mapperProvider combines it with the same
            // token store that loginRequestProvider uses.
            this.cacheProvider = AuthServiceFactory.create(this.localSourceProvider);
            this.mapperProvider = CarouselRepositoryFactory.create(this.cacheProvider, this.retrofitProvider);
            // Both the update use case and the token saver on the next line depend on
            // mapperProvider, so it must be assigned first.
            this.updateUseCaseProvider = SonicAuthUseCaseFactory.create(this.mapperProvider);
            this.validatorProvider = AuthTokenSaverFactory.create(this.mapperProvider);
            // converterProvider is assigned inline. It reads the EnvironmentManager through
            // tokenStoreProvider, which was set at the top of this method.
            this.credentialsRepositoryProvider = GetCredentialsUseCaseFactory.create(this.converterProvider = ApiServiceFactory.create(this.tokenStoreProvider));

            /**
             * Initialise Seltevia Authentication Repository
             * */
            this.settingsProvider = StringMapProvider.create(authGlobals);
            // Both config providers come from the same default AuthGlobals module.
            this.eventFlowProvider = ConfigFlowProvider.create(authGlobals);
            // cookieStoreProvider needs settingsProvider and eventFlowProvider, and
            // sessionManagerProvider needs cookieStoreProvider. That fixes the order of these last
            // four lines.
            this.cookieStoreProvider = ConfigFactory.create(this.settingsProvider, this.eventFlowProvider);
            this.sessionManagerProvider = PresenterFactory.create(this.cookieStoreProvider);
        }

        /**
         * Returns a new child builder on every call. Nothing is cached, so separate children share
         * this parent's providers but each gets its own view-model factories.
         */
        @Override
        public CredentialsNavigator.Builder builder() {
            return new CredentialsComponentBuilder(self);
        }

        /**
         * initialize must run in the constructor: builder() hands out self, and children read the
         * provider fields directly, so those fields must already be set.
         */
        private CredentialsComponentImpl(CommentFactory commentFactory, FirebaseAuthModule firebaseAuthModule, AuthModule authModule, AuthGlobals authGlobals, AppComponent appComponent, NetworkComponent networkComponent, ResourceModule resourceModule) {
            this.resourceModule = resourceModule;
            initialize(commentFactory, firebaseAuthModule, authModule, authGlobals, appComponent, networkComponent, resourceModule);
        }

        /**
         * Each nested provider stores one module and calls one of its accessors on every get().
         * checkNotNullFromComponent throws NullPointerException if that accessor returns null, and
         * no value is kept between calls.
         */
        private static final class ApiServiceProvider implements Provider<KeyValueStore> {
            private final ResourceModule resourceModule;
            ApiServiceProvider(ResourceModule resourceModule) {
                this.resourceModule = resourceModule;
            }

            @Override
            public KeyValueStore get() {
                return Preconditions.checkNotNullFromComponent(resourceModule.getKeyValueStore());
            }
        }

        private static final class AnalyticsProvider implements Provider<OkHttpBuilderFactory> {
            private final NetworkComponent cacheModule;
            AnalyticsProvider(NetworkComponent cacheModule) {
                this.cacheModule = cacheModule;
            }

            @Override
            public OkHttpBuilderFactory get() {
                // The OkHttpBuilderFactory comes from NetworkComponent.getNetworkStatus(), queried
                // afresh on each get().
                return Preconditions.checkNotNullFromComponent(cacheModule.getNetworkStatus());
            }
        }

        private static final class NetworkConfigProvider implements Provider<DiscoHeaderInterceptor> {
            private final NetworkComponent cacheModule;
            NetworkConfigProvider(NetworkComponent cacheModule) {
                this.cacheModule = cacheModule;
            }

            @Override
            public DiscoHeaderInterceptor get() {
                return Preconditions.checkNotNullFromComponent(cacheModule.getDiscoInfo());
            }
        }

        /**
         * Used twice in initialize, by FirebaseAuthProvider and by ApiServiceFactory. Both see
         * whatever getAnalytics() returns at the time of each get().
         */
        private static final class TokenStoreProvider implements Provider<EnvironmentManager> {
            private final AppComponent dataModule;
            TokenStoreProvider(AppComponent dataModule) {
                this.dataModule = dataModule;
            }

            @Override
            public EnvironmentManager get() {
                return Preconditions.checkNotNullFromComponent(dataModule.getAnalytics());
            }
        }

        private static final class CredentialsStoreProvider implements Provider<EnvironmentUrls> {
            private final AppComponent dataModule;
            CredentialsStoreProvider(AppComponent dataModule) {
                this.dataModule = dataModule;
            }

            @Override
            public EnvironmentUrls get() {
                // The EnvironmentUrls are read from AppComponent.getSettings(), one of the five
                // shared inputs of the remote and local data sources.
                return Preconditions.checkNotNullFromComponent(dataModule.getSettings());
            }
        }

        /**
         * Read only by CompletedVmFactory in the child component.
         */
        private static final class VaultProvider implements Provider<RemoteConfigReader> {
            private final AppComponent dataModule;
            VaultProvider(AppComponent dataModule) {
                this.dataModule = dataModule;
            }

            @Override
            public RemoteConfigReader get() {
                return Preconditions.checkNotNullFromComponent(this.dataModule.getTracking());
            }
        }
    }

    /**
     * Child graph for the four credentials fragments. It has no upstream providers of its own:
     * every input is read from parentComponent. initialize pairs each view-model factory with an
     * assisted provider, and the inject methods call that provider.
     */
    private static final class CredentialsComponentImpl2 implements CredentialsNavigator {
        private CompletedVmFactory completedVmFactory;
        private StateFactory stateFactory;
        private Provider<AuthViewModelFactory.AssistedFactory> landingViewModelProvider;
        private Provider<ConfigViewModelFactory.AssistedFactory> alreadyCompletedViewModelProvider;
        private CredentialsFactory updateFactory;
        private Provider<CredentialsViewModelFactory.AssistedFactory> updateViewModelProvider;
        private AnalyticsFactory processFactory;
        private Provider<AnalyticsViewModelFactory.AssistedFactory> completedProcessViewModelProvider;

        private final CredentialsComponentImpl2 self = this;

        private final CredentialsComponentImpl parentComponent;

        /**
         * Each factory is created before the assisted provider that wraps it. Swapping a pair
         * would pass null to the provider's create.
         */
        private void initialize() {
            /**
             * ViewModel-State-Factory.
             * A State-Holder instance for Authentication landing screen
             * */
            this.stateFactory = StateFactory.create(
                this.parentComponent.authServiceProvider,
                this.parentComponent.credentialsUseCaseProvider,
                this.parentComponent.navigatorProvider
            );
            // The landing screen's state factory draws on the authentication service, the
            // auth-provider use case and the navigator.
            this.landingViewModelProvider = AuthAssistedProvider.create(this.stateFactory);

            /**
             * ViewModel-Credentials-Factory.
             * A State-Holder instance for Completed Credentials screen
             * */
            this.completedVmFactory = CompletedVmFactory.create(
                this.parentComponent.vaultProvider,
                this.parentComponent.navigatorProvider
            );
            // The already-completed screen only needs the remote config reader and the navigator.
            this.alreadyCompletedViewModelProvider = ConfigAssistedProvider.create(this.completedVmFactory);

            /**
             * ViewModel-Credentials-Factory.
             * A State-Holder instance for Credentials Update screen
             * */
            this.updateFactory = CredentialsFactory.create(
                this.parentComponent.updateUseCaseProvider,
                this.parentComponent.validatorProvider,
                this.parentComponent.credentialsRepositoryProvider,
                this.parentComponent.sessionManagerProvider,
                this.parentComponent.navigatorProvider
            );
            // The update screen has the widest set of inputs: five parent providers, including
            // sessionManagerProvider from the config chain.
            this.updateViewModelProvider = CredentialsAssistedProvider.create(this.updateFactory);

            /**
             * ViewModel-Credentials-Factory.
             * A State-Holder instance for Credentials Update process screen
             * */
            this.processFactory = AnalyticsFactory.create(this.parentComponent.navigatorProvider);
            // The completed-process screen needs only the shared navigatorProvider.
            this.completedProcessViewModelProvider = AnalyticsAssistedProvider.create(this.processFactory);
        }

        /**
         * Each show method delegates to its inject helper and discards the fragment the helper
         * returns.
         */
        @Override
        public void showAlreadyCompleted(AlreadyCompletedCredentialsFragment alreadyCompletedCredentialsFragment) {
            injectAlreadyCompleted(alreadyCompletedCredentialsFragment);
        }

        @Override
        public void showCompletedProcess(CompletedCredentialsProcessFragment completedCredentialsProcessFragment) {
            injectCompletedProcess(completedCredentialsProcessFragment);
        }

        @Override
        public void showLanding(CredentialsLandingFragment credentialsLandingFragment) {
            injectCredentialsLanding(credentialsLandingFragment);
        }

        @Override
        public void showUpdateCredentials(UpdateCredentialsFragment updateCredentialsFragment) {
            injectUpdateCredentials(updateCredentialsFragment);
        }

        /**
         * Calls get() on the assisted provider once per injection, so each injected fragment
         * receives the result of its own get() call.
         */
        private AlreadyCompletedCredentialsFragment injectAlreadyCompleted(AlreadyCompletedCredentialsFragment alreadyCompletedCredentialsFragment) {
            AlreadyCompletedCredentialsInjector.injectListener(
                alreadyCompletedCredentialsFragment, this.alreadyCompletedViewModelProvider.get()
            );
            return alreadyCompletedCredentialsFragment;
        }

        private CompletedCredentialsProcessFragment injectCompletedProcess(CompletedCredentialsProcessFragment completedCredentialsProcessFragment) {
            CompletedCredentialsProcessInjector.injectListener(
                completedCredentialsProcessFragment, this.completedProcessViewModelProvider.get()
            );
            return completedCredentialsProcessFragment;
        }

        private CredentialsLandingFragment injectCredentialsLanding(CredentialsLandingFragment credentialsLandingFragment) {
            CredentialsLandingInjector.injectListener(
                credentialsLandingFragment, this.landingViewModelProvider.get()
            );
            return credentialsLandingFragment;
        }

        private UpdateCredentialsFragment injectUpdateCredentials(UpdateCredentialsFragment updateCredentialsFragment) {
            UpdateCredentialsInjector.injectListener(
                updateCredentialsFragment, this.updateViewModelProvider.get()
            );
            return updateCredentialsFragment;
        }

        /**
         * initialize reads parentComponent's fields, so the parent must be assigned before it
         * runs.
         */
        private CredentialsComponentImpl2(CredentialsComponentImpl parentComponent) {
            this.parentComponent = parentComponent;
            initialize();
        }
    }
}
