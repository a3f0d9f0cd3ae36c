/*
 * Assembles the authentication object graph behind AuthDependencies. Builder collects seven
 * inputs, and build() fills in the two module defaults, checks the five required components and
 * hands everything to AppComponentImpl. Each public accessor walks a chain of private factory
 * methods. Each of those methods constructs its object with new or through a module call, and
 * pulls leaf dependencies from authComponent, networkComponent, configComponent, resultProvider or
 * preferencesModule, null-checking each one. The longest chain runs from getAnalyticsTracker
 * through loginUseCaseImpl and authenticatedProfileSource down to a marketing API built from
 * network and config settings.
 */
package app.auth.injection;

import app.account2.AuthGateway;

import app.account3.AuthenticatedProfileSource;

import app.account3.SubscribeToMarketingUseCase;

import app.account3.SubscribeToMarketingUseCaseImpl;

import app.auth.datasource.MarketingDataSource;

import app.auth.datasource.MarketingDataSourceImpl;

import app.auth.flow.ResultProvider;

import app.auth.network.MarketingApi;

import app.auth.usecase.GIAuthUseCase;

import app.auth4.MarketingRepositoryImpl;

import app.configuration.ConfigComponent;

import app.login.ActionEffectSource;

import app.login.LoginUseCaseImpl;

import app.login.NonSelteviaLoginUseCase;

import app.navigation.Navigator;

import app.network.config.NetworkComponent;

import auth.usecase.SelteviaResultMediatorUseCase;

import auth.usecase.SelteviaResultMediatorUseCaseImpl;

import auth.usecase.NavigateSelteviaUsecaseImpl;

import modules.ApiModule;

/**
 * Component that builds the authentication dependencies from the auth, network, config,
 * result and preferences components.
 */
public final class AppComponent {
    /**
     * Returns a Builder with every field unset. Callers must set authComponent, networkComponent,
     * configComponent, resultProvider and preferencesModule before build(), or build() throws
     * IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is cached here: every accessor builds its object graph anew, so two
     * nonSelteviaLoginUseCase calls yield separate LoginUseCaseImpl instances.
     */
    private static final class AppComponentImpl implements AuthDependencies {
        private final AppComponentImpl appComponentImpl = this;
        private final ResultProvider resultProvider;
        /**
         * Config-side component whose settings go both to the marketing API and to the Seltevia
         * navigation use case.
         */
        private final app.config2.AppComponent configComponent;
        private final AuthComponent authComponent;
        /**
         * Module handed to ViewModelProvider and ControllerProvider, which call
         * provideLoginInteractor and bindSubscribeToMarketing on it.
         */
        private final LoginInteractorModule loginInteractorModule;
        /**
         * Module whose createMarketingApi, bindRemoteConfig and bindLocalStore calls build the
         * marketing stack; build() always supplies a new ApiModule.
         */
        private final ApiModule marketingModule;
        private final NetworkComponent networkComponent;
        /**
         * Read only in marketingRepositoryImpl, for keyValueStore().
         */
        private final ConfigComponent preferencesModule;

        /**
         * A new NavigateSelteviaUseCaseImpl is built each time; the result repository is requested
         * from authComponent.
         */
        private SelteviaResultMediatorUseCaseImpl selteviaResultMediatorUseCaseImpl() {
            return new SelteviaResultMediatorUseCaseImpl(navigateSelteviaUseCaseImpl(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSonicAuthApiProvider()));
        }

        /**
         * Gathers thirteen arguments for ViewModelProvider, which forwards all but the module to
         * LoginInteractorModule.provideLoginInteractor. Three of them, the mediator, giAuthUseCase
         * and the marketing subscription, are built on the spot by the private methods below.
         * getFirebaseIdRepo is requested once here and again inside giAuthUseCase.
         */
        private AuthenticatedProfileSource authenticatedProfileSource() {
            return ViewModelProvider.provideAuthenticatedProfileSource(loginInteractorModule, selteviaResultMediatorUseCaseImpl(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getGiTokenExchange()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getFirebaseSignIn()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSonicTokenRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getFirebaseIdRepo()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getPrivateProfileRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getPendingTermsUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getUpdateConsentsUseCase()), giAuthUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getEnsureAnonymous()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getLoginObserver()), subscribeToMarketingUseCase());
        }

        /**
         * Runs during authenticatedProfileSource, so authComponent.getFirebaseIdRepo is called
         * twice per profile-source build; whether both calls return the same object depends on
         * authComponent.
         */
        private GIAuthUseCase giAuthUseCase() {
            return new GIAuthUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getFirebaseInstanceIdRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getFirebaseIdRepo()));
        }

        /**
         * One call builds the whole login graph: actionEffectSource, then
         * authenticatedProfileSource with its mediator, GI and marketing chains, then
         * updatePrivateProfileUseCase, plus three direct authComponent lookups. As a result
         * getLoginObserver is requested twice, once here and once inside
         * authenticatedProfileSource.
         */
        private LoginUseCaseImpl loginUseCaseImpl() {
            return new LoginUseCaseImpl(actionEffectSource(), authenticatedProfileSource(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSonicTokenUseCase()), updatePrivateProfileUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSelteviaConfigUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getLoginObserver()));
        }

        /**
         * Feeds the network status and user-agent header from networkComponent and the settings
         * from configComponent into ApiModule.createMarketingApi. The argument null checks run
         * first, so a null from any component throws NullPointerException before the module is
         * called.
         */
        private MarketingApi marketingApi() {
            return dagger.internal.Preconditions.checkNotNullFromProvides(marketingModule.createMarketingApi(dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getNetworkStatus()), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentHeader()), dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.getSettings())));
        }

        /**
         * Passes a new MarketingDataSourceImpl through ApiModule.bindRemoteConfig, so callers
         * receive only the MarketingDataSource type.
         */
        private MarketingDataSource marketingDataSource() {
            return dagger.internal.Preconditions.checkNotNullFromProvides(marketingModule.bindRemoteConfig(marketingDataSourceImpl()));
        }

        private MarketingDataSourceImpl marketingDataSourceImpl() {
            return new MarketingDataSourceImpl(marketingApi());
        }

        /**
         * bindLocalStore receives a new MarketingRepositoryImpl, and the AuthGateway it returns is
         * what SubscribeToMarketingUseCaseImpl is constructed with.
         */
        private AuthGateway marketingRepository() {
            return dagger.internal.Preconditions.checkNotNullFromProvides(marketingModule.bindLocalStore(marketingRepositoryImpl()));
        }

        /**
         * Combines the remote marketing data source, the session repository from authComponent and
         * the key-value store from preferencesModule. Building it also builds a new MarketingApi
         * through marketingDataSource.
         */
        private MarketingRepositoryImpl marketingRepositoryImpl() {
            return new MarketingRepositoryImpl(marketingDataSource(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSonicSessionRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(preferencesModule.keyValueStore()));
        }

        /**
         * Reads the navigator from resultProvider, the same source getNavigator uses, and the
         * settings from configComponent.
         */
        private NavigateSelteviaUsecaseImpl navigateSelteviaUseCaseImpl() {
            return new NavigateSelteviaUsecaseImpl(dagger.internal.Preconditions.checkNotNullFromComponent(resultProvider.getNavigator()), dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.getSettings()));
        }

        /**
         * Returns a NonSelteviaLoginUseCase built from local storage and the private profile
         * repository; loginUseCaseImpl passes it as its first constructor argument.
         */
        private NonSelteviaLoginUseCase actionEffectSource() {
            return new NonSelteviaLoginUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getLocalStorage()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getPrivateProfileRepository()));
        }

        /**
         * Routes the concrete SubscribeToMarketingUseCaseImpl through
         * LoginInteractorModule.bindSubscribeToMarketing, via ControllerProvider, so it is exposed
         * as the SubscribeToMarketingUseCase type.
         */
        private SubscribeToMarketingUseCase subscribeToMarketingUseCase() {
            return ControllerProvider.provideSubscribeToMarketing(loginInteractorModule, subscribeToMarketingUseCaseImpl());
        }

        /**
         * Each call also creates a new MarketingRepositoryImpl, MarketingDataSourceImpl and
         * MarketingApi underneath it.
         */
        private SubscribeToMarketingUseCaseImpl subscribeToMarketingUseCaseImpl() {
            return new SubscribeToMarketingUseCaseImpl(marketingRepository());
        }

        /**
         * Built for each loginUseCaseImpl call from authComponent's sign-in use case and sonic
         * token use case; it becomes the fourth constructor argument of LoginUseCaseImpl.
         */
        private app.profile3.UpdatePrivateProfileUseCase updatePrivateProfileUseCase() {
            // Receives the same authComponent.getSonicTokenUseCase() that loginUseCaseImpl is also
            // given directly.
            return new app.profile3.UpdatePrivateProfileUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSignInUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getSonicTokenUseCase()));
        }

        /**
         * Returns the navigator held by resultProvider unchanged, after a null check that throws
         * NullPointerException.
         */
        @Override
        public Navigator getNavigator() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(resultProvider.getNavigator());
        }

        /**
         * Each call returns a distinct mediator wired to its own NavigateSelteviaUsecaseImpl.
         */
        @Override
        public SelteviaResultMediatorUseCase getSelteviaUseCases() {
            return selteviaResultMediatorUseCaseImpl();
        }

        /**
         * Each call rebuilds the full profile-source graph, including a new marketing API chain.
         */
        @Override
        public AuthenticatedProfileSource getAuthenticatedProfileSource() {
            return authenticatedProfileSource();
        }

        @Override
        public ActionEffectSource getAnalyticsTracker() {
            // Hands out a freshly built LoginUseCaseImpl as ActionEffectSource.
            return loginUseCaseImpl();
        }

        /**
         * Only stores references and builds nothing, so a component that returns null fails at the
         * first accessor that needs it rather than here.
         */
        private AppComponentImpl(LoginInteractorModule loginInteractorModule, ApiModule marketingModuleParam, AuthComponent authComponentParam, NetworkComponent networkComponent, app.config2.AppComponent configComponentParam, ResultProvider resultProviderParam, ConfigComponent preferencesModule) {
            resultProvider = resultProviderParam;
            configComponent = configComponentParam;
            authComponent = authComponentParam;
            this.loginInteractorModule = loginInteractorModule;
            marketingModule = marketingModuleParam;
            this.networkComponent = networkComponent;
            this.preferencesModule = preferencesModule;
        }
    }

    /**
     * Collects the inputs for AppComponentImpl. Each setter rejects null at once with
     * NullPointerException via checkNotNull and returns this for chaining; calling a setter again
     * replaces the earlier value.
     */
    public static final class Builder {
        private LoginInteractorModule loginInteractorModule;
        private ApiModule marketingModule;
        private AuthComponent authComponent;
        private NetworkComponent networkComponent;
        private app.config2.AppComponent configComponent;
        private ResultProvider resultProvider;
        private ConfigComponent preferencesModule;

        public Builder authComponent(AuthComponent authComponent) {
            this.authComponent = dagger.internal.Preconditions.checkNotNull(authComponent);
            return this;
        }

        /**
         * The Builder has no setters for LoginInteractorModule or MarketingModule, so build()
         * always creates new ones. The other five have no fallback and are passed to Preconditions.checkBuilderRequirement
         * with their class.
         */
        public AuthDependencies build() {
            // The defaults are applied before the checks, so the two module fields are never null
            // when passed to AppComponentImpl.
            if (loginInteractorModule == null) {
                loginInteractorModule = new LoginInteractorModule();
            }
            if (marketingModule == null) {
                marketingModule = new ApiModule();
            }
            // The checks run in this order, so if several inputs are missing, the exception names
            // AuthComponent first.
            dagger.internal.Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(configComponent, app.config2.AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(resultProvider, ResultProvider.class);
            dagger.internal.Preconditions.checkBuilderRequirement(preferencesModule, ConfigComponent.class);
            return new AppComponentImpl(loginInteractorModule, marketingModule, authComponent, networkComponent, configComponent, resultProvider, preferencesModule);
        }

        public Builder configComponent(app.config2.AppComponent configComponent) {
            this.configComponent = dagger.internal.Preconditions.checkNotNull(configComponent);
            return this;
        }

        public Builder resultProvider(ResultProvider resultProvider) {
            this.resultProvider = dagger.internal.Preconditions.checkNotNull(resultProvider);
            return this;
        }

        public Builder networkComponent(NetworkComponent networkComponent) {
            this.networkComponent = dagger.internal.Preconditions.checkNotNull(networkComponent);
            return this;
        }

        public Builder preferencesModule(ConfigComponent preferencesModule) {
            this.preferencesModule = dagger.internal.Preconditions.checkNotNull(preferencesModule);
            return this;
        }

        /**
         * Private, so Builder instances come only from AppComponent.builder().
         */
        private Builder() {}
    }
}
