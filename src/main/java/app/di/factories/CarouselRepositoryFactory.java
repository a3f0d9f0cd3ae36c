/*
 * Creates a CarouselRepository from a CarouselDataSource and a SonicTokenStore, each fetched from
 * its own provider on every get call. A new repository is built per call, while the providers
 * decide whether those two inputs are shared between repositories.
 */
package app.di.factories;

import app.datasource.CarouselDataSource;
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore;
import dagger.internal.Factory;

public final class CarouselRepositoryFactory implements Factory<CarouselRepository> {
    private final javax.inject.Provider<CarouselDataSource> dataSourceProvider;
    /**
     * Supplies the SonicTokenStore passed to the repository as its second argument.
     */
    private final javax.inject.Provider<SonicTokenStore> networkServiceProvider;

    public CarouselRepositoryFactory(javax.inject.Provider<CarouselDataSource> provider, javax.inject.Provider<SonicTokenStore> tokenStoreProvider) {
        dataSourceProvider = provider;
        networkServiceProvider = tokenStoreProvider;
    }

    public static CarouselRepositoryFactory create(javax.inject.Provider<CarouselDataSource> provider, javax.inject.Provider<SonicTokenStore> tokenStoreProvider) {
        return new CarouselRepositoryFactory(provider, tokenStoreProvider);
    }

    public static CarouselRepository newInstance(CarouselDataSource dataSource, SonicTokenStore sonicTokenStore) {
        return new CarouselRepository(dataSource, sonicTokenStore);
    }

    @Override
    public CarouselRepository get() {
        // The data source is fetched before the token store, matching the constructor's argument
        // order.
        return newInstance(dataSourceProvider.get(), networkServiceProvider.get());
    }
}
