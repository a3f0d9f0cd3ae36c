package app.auth.injection;

import app.account2.MarketingRepository;

import app.account3.AuthenticatedProfileSource;

import app.account3.SubscribeToMarketingUseCase;

import app.account3.SubscribeToMarketingUseCaseImpl;

import app.auth.datasource.MarketingDataSource;

import app.auth.datasource.MarketingDataSourceImpl;

import app.auth.flow.ResultProvider;

import app.auth.network.MarketingApi;

import app.auth.usecase.GiAuthUseCase;

import app.auth4.MarketingRepositoryImpl;

import app.config2.ConfigComponent;

import app.login.ActionEffectSource;

import app.login.LoginUseCaseImpl;

import app.login.NonSelteviaLoginUseCase;

import app.navigation.Navigator;

import app.network.config.NetworkComponent;

import auth.usecase.SelteviaResultMediatorUseCase;

import auth.usecase.SelteviaResultMediatorUseCaseImpl;

import auth.usecase.NavigateSelteviaUseCaseImpl;

import modules.MarketingApiProvider;

import modules.MarketingDataSourceProvider;

import modules.MarketingModule;

import modules.MarketingRepositoryProvider;

import userprefs.PreferencesModule;

/**
 * Component that builds the authentication dependencies from the auth, network, config,
 * result and preferences components.
 */
public final class AppComponent {
    /**
     * Each call returns an independent builder with nothing set.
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
        private final ConfigComponent configComponent;
        private final AuthComponent authComponent;
        private final LoginInteractorModule loginInteractorModule;
        private final MarketingModule marketingModule;
        private final NetworkComponent networkComponent;
        private final PreferencesModule preferencesModule;

        /**
         * A new NavigateSelteviaUseCaseImpl is built each time; the result repository is requested
         * from authComponent.
         */
        private SelteviaResultMediatorUseCaseImpl selteviaResultMediatorUseCaseImpl() {
            return new SelteviaResultMediatorUseCaseImpl(navigateSelteviaUseCaseImpl(), dn0.g_2.d(authComponent.selteviaResultRepository()));
        }

        private AuthenticatedProfileSource authenticatedProfileSource() {
            // Order follows provideAuthenticatedProfileSource's positions. tokenRepository is also
            // requested by giAuthUseCase, and actionHandler again by loginUseCaseImpl.
            return ViewModelProvider.provideAuthenticatedProfileSource(loginInteractorModule, selteviaResultMediatorUseCaseImpl(), dn0.g_2.d(authComponent.giTokenExchangeUseCase()), dn0.g_2.d(authComponent.signInWithCustomTokenUseCase()), dn0.g_2.d(authComponent.sonicTokenRepo()), dn0.g_2.d(authComponent.tokenRepository()),
                    dn0.g_2.d(authComponent.userRepository()), dn0.g_2.d(authComponent.pendingTermsUseCase()), dn0.g_2.d(authComponent.updateConsentsUseCase()), giAuthUseCase(), dn0.g_2.d(authComponent.ensureUserIsAnonymousUseCase()), dn0.g_2.d(authComponent.actionHandler()), subscribeToMarketingUseCase());
        }

        /**
         * Requests tokenRepository from authComponent again, separately from the profile source.
         */
        private GiAuthUseCase giAuthUseCase() {
            return new GiAuthUseCase(dn0.g_2.d(authComponent.giAuthRepository()), dn0.g_2.d(authComponent.tokenRepository()));
        }

        /**
         * Builds the whole login chain per call: effect source, profile source, marketing chain
         * and profile updater are all created anew.
         */
        private LoginUseCaseImpl loginUseCaseImpl() {
            return new LoginUseCaseImpl(actionEffectSource(), authenticatedProfileSource(), dn0.g_2.d(authComponent.profileRepository()), updatePrivateProfileUseCase(), dn0.g_2.d(authComponent.loginRepository()), dn0.g_2.d(authComponent.actionHandler()));
        }

        private MarketingApi marketingApi() {
            // Built from configComponent's app config plus network pieces, and requested from the
            // module on every call.
            return MarketingApiProvider.provideMarketingApi(marketingModule, dn0.g_2.d(networkComponent.okHttpBuilderFactory()), dn0.g_2.d(networkComponent.userAgentInterceptor()), dn0.g_2.d(configComponent.appConfig()));
        }

        private MarketingDataSource marketingDataSource() {
            return MarketingDataSourceProvider.provideMarketingDataSource(marketingModule, marketingDataSourceImpl());
        }

        private MarketingDataSourceImpl marketingDataSourceImpl() {
            return new MarketingDataSourceImpl(marketingApi());
        }

        private MarketingRepository marketingRepository() {
            // Marketing chain runs api, data source impl, data source binding, repository impl,
            // repository binding, then the subscribe use case.
            return MarketingRepositoryProvider.provideMarketingRepository(marketingModule, marketingRepositoryImpl());
        }

        private MarketingRepositoryImpl marketingRepositoryImpl() {
            // Besides the data source, the repository needs marketing settings from authComponent
            // and preferences from preferencesModule.
            return new MarketingRepositoryImpl(marketingDataSource(), dn0.g_2.d(authComponent.marketingSettings()), dn0.g_2.d(preferencesModule.preferences()));
        }

        private NavigateSelteviaUseCaseImpl navigateSelteviaUseCaseImpl() {
            // The navigator comes from resultProvider, the same source navigator() returns.
            return new NavigateSelteviaUseCaseImpl(dn0.g_2.d(resultProvider.navigator()), dn0.g_2.d(configComponent.appConfig()));
        }

        private ActionEffectSource actionEffectSource() {
            return new ActionEffectSource(dn0.g_2.d(authComponent.sessionRepository()), dn0.g_2.d(authComponent.userRepository()));
        }

        private SubscribeToMarketingUseCase subscribeToMarketingUseCase() {
            return ControllerProvider.provideSubscribeToMarketing(loginInteractorModule, subscribeToMarketingUseCaseImpl());
        }

        private SubscribeToMarketingUseCaseImpl subscribeToMarketingUseCaseImpl() {
            return new SubscribeToMarketingUseCaseImpl(marketingRepository());
        }

        private app.profile3.UpdatePrivateProfileUseCase updatePrivateProfileUseCase() {
            // Receives the same authComponent.profileRepository() that loginUseCaseImpl is also
            // given directly.
            return new app.profile3.UpdatePrivateProfileUseCase(dn0.g_2.d(authComponent.privateProfileRepository()), dn0.g_2.d(authComponent.profileRepository()));
        }

        @Override
        public Navigator navigator() {
            return dn0.g_2.d(resultProvider.navigator());
        }

        @Override
        public SelteviaResultMediatorUseCase selteviaResultMediatorUseCase() {
            return selteviaResultMediatorUseCaseImpl();
        }

        @Override
        public NonSelteviaLoginUseCase nonSelteviaLoginUseCase() {
            // Hands out a freshly built LoginUseCaseImpl as NonSelteviaLoginUseCase.
            return loginUseCaseImpl();
        }

        /**
         * Only stores references; no dependency is resolved until an accessor is called.
         */
        private AppComponentImpl(LoginInteractorModule loginInteractorModule, MarketingModule marketingModuleParam, AuthComponent authComponentParam, NetworkComponent networkComponent, ConfigComponent configComponentParam, ResultProvider resultProviderParam, PreferencesModule preferencesModule) {
            resultProvider = resultProviderParam;
            configComponent = configComponentParam;
            authComponent = authComponentParam;
            this.loginInteractorModule = loginInteractorModule;
            marketingModule = marketingModuleParam;
            this.networkComponent = networkComponent;
            this.preferencesModule = preferencesModule;
        }
    }

    public static final class Builder {
        private LoginInteractorModule loginInteractorModule;
        private MarketingModule marketingModule;
        private AuthComponent authComponent;
        private NetworkComponent networkComponent;
        private ConfigComponent configComponent;
        private ResultProvider resultProvider;
        private PreferencesModule preferencesModule;

        /**
         * Each setter returns this for chaining; the last value set wins.
         */
        public Builder authComponent(AuthComponent authComponent) {
            this.authComponent = dn0.g_2.b(authComponent);
            return this;
        }

        /**
         * The Builder has no setters for LoginInteractorModule or MarketingModule, so build()
         * always creates new ones. The other five have no fallback and are passed to dn0.g_2.a
         * with their class.
         */
        public AuthDependencies build() {
            if (loginInteractorModule == null) {
                loginInteractorModule = new LoginInteractorModule();
            }
            if (marketingModule == null) {
                marketingModule = new MarketingModule();
            }
            dn0.g_2.a(authComponent, AuthComponent.class);
            dn0.g_2.a(networkComponent, NetworkComponent.class);
            dn0.g_2.a(configComponent, ConfigComponent.class);
            dn0.g_2.a(resultProvider, ResultProvider.class);
            dn0.g_2.a(preferencesModule, PreferencesModule.class);
            return new AppComponentImpl(loginInteractorModule, marketingModule, authComponent, networkComponent, configComponent, resultProvider, preferencesModule);
        }

        public Builder configComponent(ConfigComponent configComponent) {
            this.configComponent = dn0.g_2.b(configComponent);
            return this;
        }

        public Builder resultProvider(ResultProvider resultProvider) {
            this.resultProvider = dn0.g_2.b(resultProvider);
            return this;
        }

        public Builder networkComponent(NetworkComponent networkComponent) {
            this.networkComponent = dn0.g_2.b(networkComponent);
            return this;
        }

        public Builder preferencesModule(PreferencesModule preferencesModule) {
            this.preferencesModule = dn0.g_2.b(preferencesModule);
            return this;
        }

        /**
         * Builders are obtained through AppComponent.builder().
         */
        private Builder() {}
    }
}
