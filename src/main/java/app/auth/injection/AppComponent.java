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
            return new SelteviaResultMediatorUseCaseImpl(navigateSelteviaUseCaseImpl(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.selteviaResultRepository()));
        }

        private AuthenticatedProfileSource authenticatedProfileSource() {
            // Order follows provideAuthenticatedProfileSource's positions. tokenRepository is also
            // requested by giAuthUseCase, and actionHandler again by loginUseCaseImpl.
            return ViewModelProvider.provideAuthenticatedProfileSource(loginInteractorModule, selteviaResultMediatorUseCaseImpl(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.giTokenExchangeUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.signInWithCustomTokenUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.sonicTokenRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.tokenRepository()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.userRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.pendingTermsUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.updateConsentsUseCase()), giAuthUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.ensureUserIsAnonymousUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.actionHandler()), subscribeToMarketingUseCase());
        }

        /**
         * Requests tokenRepository from authComponent again, separately from the profile source.
         */
        private GiAuthUseCase giAuthUseCase() {
            return new GiAuthUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.giAuthRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.tokenRepository()));
        }

        /**
         * Builds the whole login chain per call: effect source, profile source, marketing chain
         * and profile updater are all created anew.
         */
        private LoginUseCaseImpl loginUseCaseImpl() {
            return new LoginUseCaseImpl(actionEffectSource(), authenticatedProfileSource(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.profileRepository()), updatePrivateProfileUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.loginRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.actionHandler()));
        }

        private MarketingApi marketingApi() {
            // Built from configComponent's app config plus network pieces, and requested from the
            // module on every call.
            return MarketingApiProvider.provideMarketingApi(marketingModule, dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.okHttpBuilderFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.userAgentInterceptor()), dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.appConfig()));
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
            return new MarketingRepositoryImpl(marketingDataSource(), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.marketingSettings()), dagger.internal.Preconditions.checkNotNullFromComponent(preferencesModule.preferences()));
        }

        private NavigateSelteviaUseCaseImpl navigateSelteviaUseCaseImpl() {
            // The navigator comes from resultProvider, the same source navigator() returns.
            return new NavigateSelteviaUseCaseImpl(dagger.internal.Preconditions.checkNotNullFromComponent(resultProvider.navigator()), dagger.internal.Preconditions.checkNotNullFromComponent(configComponent.appConfig()));
        }

        private ActionEffectSource actionEffectSource() {
            return new ActionEffectSource(dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.sessionRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.userRepository()));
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
            return new app.profile3.UpdatePrivateProfileUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.privateProfileRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.profileRepository()));
        }

        @Override
        public Navigator navigator() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(resultProvider.navigator());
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
            this.authComponent = dagger.internal.Preconditions.checkNotNull(authComponent);
            return this;
        }

        /**
         * The Builder has no setters for LoginInteractorModule or MarketingModule, so build()
         * always creates new ones. The other five have no fallback and are passed to Preconditions.checkBuilderRequirement
         * with their class.
         */
        public AuthDependencies build() {
            if (loginInteractorModule == null) {
                loginInteractorModule = new LoginInteractorModule();
            }
            if (marketingModule == null) {
                marketingModule = new MarketingModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(resultProvider, ResultProvider.class);
            dagger.internal.Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
            return new AppComponentImpl(loginInteractorModule, marketingModule, authComponent, networkComponent, configComponent, resultProvider, preferencesModule);
        }

        public Builder configComponent(ConfigComponent configComponent) {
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

        public Builder preferencesModule(PreferencesModule preferencesModule) {
            this.preferencesModule = dagger.internal.Preconditions.checkNotNull(preferencesModule);
            return this;
        }

        /**
         * Builders are obtained through AppComponent.builder().
         */
        private Builder() {}
    }
}
