/*
 * Builds an ApiService from an EnvironmentManager taken from the injected provider on each get
 * call. Each call therefore returns a new ApiService, while newInstance builds one from an
 * EnvironmentManager already in hand.
 */
package app.di.factories;

import app.environment3.EnvironmentManager;
import dagger.internal.Factory;

public final class ApiServiceFactory implements Factory<ApiService> {
    /**
     * Supplies the EnvironmentManager passed to the ApiService constructor and is read again on
     * every get.
     */
    private final javax.inject.Provider<EnvironmentManager> apiProvider;

    public ApiServiceFactory(javax.inject.Provider<EnvironmentManager> provider) {
        apiProvider = provider;
    }

    public static ApiServiceFactory create(javax.inject.Provider<EnvironmentManager> provider) {
        return new ApiServiceFactory(provider);
    }

    public static ApiService newInstance(EnvironmentManager environmentManager) {
        return new ApiService(environmentManager);
    }

    @Override
    public ApiService get() {
        return newInstance(apiProvider.get());
    }
}
