/*
 * Dagger factory: get() asks dataSourceProvider for a data source on each call and wraps it in a
 * SonicRepository through newInstance. create and newInstance let callers skip the constructor or
 * the provider.
 */
package sonic;

import dagger.internal.Factory;
import javax.inject.Provider;
import sonic.datasource.SonicDataSource;

/**
 * Builds a new SonicRepository on each get() from the data source provider.
 */
public final class SonicRepositoryFactory implements Factory<SonicRepository> {
  private final Provider<SonicDataSource> dataSourceProvider;

  public SonicRepositoryFactory(Provider<SonicDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SonicRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static SonicRepositoryFactory create(Provider<SonicDataSource> dataSourceProvider) {
    return new SonicRepositoryFactory(dataSourceProvider);
  }

  /**
   * Use when a data source is already at hand.
   */
  public static SonicRepository newInstance(SonicDataSource dataSource) {
    return new SonicRepository(dataSource);
  }
}
