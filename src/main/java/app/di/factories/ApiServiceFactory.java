package app.di.factories;

import app.environment3.EnvironmentManager;
import dn0.d_2;

public final class ApiServiceFactory implements d_2<ApiService> {
    private final eo0.a_2<EnvironmentManager> apiProvider;

    public ApiServiceFactory(eo0.a_2<EnvironmentManager> provider) {
        apiProvider = provider;
    }

    public static ApiServiceFactory create(eo0.a_2<EnvironmentManager> provider) {
        return new ApiServiceFactory(provider);
    }

    public static ApiService newInstance(EnvironmentManager environmentManager) {
        return new ApiService(environmentManager);
    }

    /**
     * Each call asks the provider for an EnvironmentManager and returns a new ApiService, and
     * nothing is cached.
     */
    @Override
    public ApiService get() {
        return newInstance(apiProvider.get());
    }
}
