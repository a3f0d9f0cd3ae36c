/*
 * Builds a RaceTabFragment from a RemoteService and an ApiClient, fetching both from their
 * providers on each get call, so every call returns a new fragment. The static newInstance does
 * the same from values already in hand.
 */
package app.di.factories;

import app.datasource.ApiClient;
import app.datasource.RemoteService;
import dagger.internal.Factory;

/**
 * The type produced is RaceTabFragment, constructed with the service first and the client second.
 */
public final class ServiceClientFactory implements Factory<RaceTabFragment> {
    private final javax.inject.Provider<RemoteService> serviceProvider;
    private final javax.inject.Provider<ApiClient> clientProvider;

    public ServiceClientFactory(javax.inject.Provider<RemoteService> provider, javax.inject.Provider<ApiClient> apiClientProvider) {
        serviceProvider = provider;
        clientProvider = apiClientProvider;
    }

    public static ServiceClientFactory create(javax.inject.Provider<RemoteService> provider, javax.inject.Provider<ApiClient> apiClientProvider) {
        return new ServiceClientFactory(provider, apiClientProvider);
    }

    public static RaceTabFragment newInstance(RemoteService service, ApiClient apiClient) {
        return new RaceTabFragment(service, apiClient);
    }

    @Override
    public RaceTabFragment get() {
        return newInstance(serviceProvider.get(), clientProvider.get());
    }
}
