package app.di.factories;

import app.datasource.CarouselDataSource;
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore;
import dn0.d_2;

public final class CarouselRepositoryFactory implements d_2<CarouselRepository> {
    private final eo0.a_2<CarouselDataSource> dataSourceProvider;
    /**
     * This field holds the SonicTokenStore provider, which is passed second to the constructor.
     */
    private final eo0.a_2<SonicTokenStore> networkServiceProvider;

    public CarouselRepositoryFactory(eo0.a_2<CarouselDataSource> provider, eo0.a_2<SonicTokenStore> tokenStoreProvider) {
        dataSourceProvider = provider;
        networkServiceProvider = tokenStoreProvider;
    }

    public static CarouselRepositoryFactory create(eo0.a_2<CarouselDataSource> provider, eo0.a_2<SonicTokenStore> tokenStoreProvider) {
        return new CarouselRepositoryFactory(provider, tokenStoreProvider);
    }

    public static CarouselRepository newInstance(CarouselDataSource dataSource, SonicTokenStore sonicTokenStore) {
        return new CarouselRepository(dataSource, sonicTokenStore);
    }

    /**
     * Each call fetches both dependencies from their providers and builds a new repository, and no
     * instance is kept here.
     */
    @Override
    public CarouselRepository get() {
        return newInstance(dataSourceProvider.get(), networkServiceProvider.get());
    }
}
