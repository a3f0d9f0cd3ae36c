package app.di.factories;

import app.datasource.ApiClient;
import app.datasource.RemoteService;
import dn0.d_2;

/**
 * This factory produces RaceTabFragment instances.
 */
public final class ServiceClientFactory implements d_2<RaceTabFragment> {
    private final eo0.a_2<RemoteService> serviceProvider;
    private final eo0.a_2<ApiClient> clientProvider;

    public ServiceClientFactory(eo0.a_2<RemoteService> provider, eo0.a_2<ApiClient> apiClientProvider) {
        serviceProvider = provider;
        clientProvider = apiClientProvider;
    }

    public static ServiceClientFactory create(eo0.a_2<RemoteService> provider, eo0.a_2<ApiClient> apiClientProvider) {
        return new ServiceClientFactory(provider, apiClientProvider);
    }

    public static RaceTabFragment newInstance(RemoteService service, ApiClient apiClient) {
        return new RaceTabFragment(service, apiClient);
    }

    /**
     * Each call builds a new fragment, with the service passed first and the client passed second,
     * as the constructor expects.
     */
    @Override
    public RaceTabFragment get() {
        return newInstance(serviceProvider.get(), clientProvider.get());
    }
}
