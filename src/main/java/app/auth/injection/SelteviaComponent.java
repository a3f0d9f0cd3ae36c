package app.auth.injection;

import app.auth9.SelteviaTokenRepositoryImpl;

import app.network.config.NetworkComponent;

import auth.usecase.SelteviaConfigUseCase;

import auth.usecase.SelteviaTokenWriteUseCaseImpl;

import com.cytario.teide.authentication.ui.SelteviaFragment;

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
     * The token write use case is created once in initialize, then reused for every inject call on
     * this component.
     */
    private static final class SelteviaComponentImpl implements SelteviaFragmentCallback {
        private SelteviaTokenWriteUseCaseImpl selteviaTokenWriteUseCase;
        private SelteviaViewModelFactory.SelteviaViewModelAssistedFactory assistedFactory;
        private final NetworkComponent networkComponent;

        private void initialize(AuthGlobals authGlobals, NetworkComponent networkComponentParam) {
            // The token repository reads and writes the config map and state flow shared in
            // AuthGlobals, where the screens waiting for a challenge result read them.
            selteviaTokenWriteUseCase = new SelteviaTokenWriteUseCaseImpl(new SelteviaTokenRepositoryImpl(AuthGlobals.Companion.getValues(), AuthGlobals.Companion.getState()));
            assistedFactory = (webViewPath, publicKey) -> new SelteviaViewModelFactory(new SelteviaConfigUseCase(), selteviaTokenWriteUseCase, webViewPath, publicKey);
        }

        private SelteviaFragment injectSelteviaFragment(SelteviaFragment fragment) {
            fragment.setViewModelFactory(assistedFactory);
            fragment.setUserAgent(dagger.internal.Preconditions.checkNotNullFromComponent(networkComponent.getUserAgent()));
            return fragment;
        }

        @Override
        public void inject(SelteviaFragment fragment) {
            injectSelteviaFragment(fragment);
        }

        /**
         * The stored networkComponent is what injectSelteviaFragment later reads for the user
         * agent.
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
         * No setter exists for authGlobals, so every build() creates an AuthGlobals; its values are
         * shared by all instances.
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
        public Builder dependencies(NetworkComponent component) {
            networkComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Builders are obtained through SelteviaComponent.builder().
         */
        private Builder() {}
    }
}
