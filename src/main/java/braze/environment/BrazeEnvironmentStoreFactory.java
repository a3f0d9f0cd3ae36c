/*
 * Dagger wiring for the Braze environment store. create keeps the two providers unresolved, and
 * get() resolves both only when a store is asked for, then passes the results through newInstance,
 * which callers that already hold instances can also use directly.
 */
package braze.environment;

import app.environment.EnvironmentSource;
import app.environment3.EnvironmentManager;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BrazeEnvironmentStoreImpl on each get() from the two providers.
 */
public final class BrazeEnvironmentStoreFactory implements Factory<BrazeEnvironmentStoreImpl> {
  private final Provider<EnvironmentSource> datasourceProvider;
  private final Provider<EnvironmentManager> environmentManagerProvider;

  public BrazeEnvironmentStoreFactory(Provider<EnvironmentSource> datasourceProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.datasourceProvider = datasourceProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public BrazeEnvironmentStoreImpl get() {
    // Nothing here caches, so whether the source and manager are shared between stores is up to
    // the providers.
    return newInstance(datasourceProvider.get(), environmentManagerProvider.get());
  }

  public static BrazeEnvironmentStoreFactory create(Provider<EnvironmentSource> datasourceProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new BrazeEnvironmentStoreFactory(datasourceProvider, environmentManagerProvider);
  }

  public static BrazeEnvironmentStoreImpl newInstance(EnvironmentSource datasource,
      EnvironmentManager environmentManager) {
    return new BrazeEnvironmentStoreImpl(datasource, environmentManager);
  }
}
