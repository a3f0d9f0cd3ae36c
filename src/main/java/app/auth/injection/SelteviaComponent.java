package app.auth.injection;

import app.auth9.SelteviaTokenRepositoryImpl;

import app.auth9.SelteviaTokenRepositoryImplFactory;

import app.network.config.NetworkComponent;

import seltevia.SdkAuthState;

import arkoseui.SelteviaFragmentInjector;

import auth.usecase.SelteviaConfigUseCaseFactory;

import auth.usecase.SelteviaTokenWriteUseCaseImpl;

import auth.usecase.SelteviaTokenWriteUseCaseImplFactory;

import com.cytario.teide.authentication.ui.SelteviaFragment;

import java.util.Map;

/**
 * Component that injects the dependencies of {@link SelteviaFragment}.
 */
public final class SelteviaComponent {
    /**
     * Each call returns an independent builder with nothing set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * All providers are created once in initialize, then reused for every inject call on this
     * component.
     */
    private static final class SelteviaComponentImpl implements SelteviaFragmentCallback {
        private javax.inject.Provider<Map<String, String>> configMapProvider;
        private javax.inject.Provider<kotlinx.coroutines.flow.MutableStateFlow<SdkAuthState>> authStateProvider;
        private javax.inject.Provider<SelteviaTokenRepositoryImpl> selteviaTokenRepositoryProvider;
        private javax.inject.Provider<SelteviaTokenWriteUseCaseImpl> selteviaTokenWriteUseCaseProvider;
        private AuthRequestFactory authRequestFactory;
        private javax.inject.Provider<SelteviaViewModelFactory.SelteviaViewModelAssistedFactory> assistedFactoryProvider;
        private final SelteviaComponentImpl selteviaComponentImpl = this;
        private final NetworkComponent networkComponent;

        private void initialize(AuthGlobals authGlobals, NetworkComponent networkComponentParam) {
            configMapProvider = StringMapProvider.create(authGlobals);
            // Kept both in the field and in a local so the token repository factory receives the
            // concrete ConfigFlowProvider.
            ConfigFlowProvider configFlowProvider = (ConfigFlowProvider) (authStateProvider = ConfigFlowProvider.create(authGlobals));
            // The token repository provider must exist before the write use case wraps it; both
            // read the config map and state flow of the same AuthGlobals.
            selteviaTokenWriteUseCaseProvider = SelteviaTokenWriteUseCaseImplFactory.create(selteviaTokenRepositoryProvider = SelteviaTokenRepositoryImplFactory.create(configMapProvider, configFlowProvider));
            // The write use case implementation is handed over where its interface is expected.
            assistedFactoryProvider = AuthRequestFactoryProvider.create(authRequestFactory = AuthRequestFactory.create(SelteviaConfigUseCaseFactory.create(), (javax.inject.Provider) selteviaTokenWriteUseCaseProvider));
        }

        private SelteviaFragment injectSelteviaFragment(SelteviaFragment fragment) {
            // The view model factory is taken from the assisted provider anew on each injection.
            SelteviaFragmentInjector.injectViewModelFactory(fragment, assistedFactoryProvider.get());
            SelteviaFragmentInjector.injectSelteviaFragmentDependency(fragment, dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.selteviaFragmentDependency()));
            return fragment;
        }

        @Override
        public void inject(SelteviaFragment fragment) {
            injectSelteviaFragment(fragment);
        }

        /**
         * The stored networkComponent is what injectSelteviaFragment later reads for the fragment
         * dependency.
         */
        private SelteviaComponentImpl(AuthGlobals authGlobals, NetworkComponent networkComponentParam) {
            networkComponent = networkComponentParam;
            initialize(authGlobals, networkComponentParam);
        }
    }

    public static final class Builder {
        private AuthGlobals authGlobals;
        private NetworkComponent networkComponent;

        /**
         * No setter exists for authGlobals, so every build() creates a fresh AuthGlobals.
         * NetworkComponent has no fallback and is passed to Preconditions.checkBuilderRequirement with its class.
         */
        public SelteviaFragmentCallback build() {
            if (authGlobals == null) {
                authGlobals = new AuthGlobals();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
            return new SelteviaComponentImpl(authGlobals, networkComponent);
        }

        /**
         * Required before build(), since no default is created for it.
         */
        public Builder networkComponent(NetworkComponent component) {
            networkComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Builders are obtained through SelteviaComponent.builder().
         */
        private Builder() {}
    }
}
