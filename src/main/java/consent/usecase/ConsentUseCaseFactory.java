/*
 * Dagger factory for ConsentUseCase. It holds providers for a Navigator, a TrackerLogger and a
 * RemoteConfigReader and builds the use case from what they supply.
 */
package consent.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.navigation.Navigator;
import config.remote.RemoteConfigReader;
import analytics.TrackerLogger;

public final class ConsentUseCaseFactory implements Factory<ConsentUseCase> {
  private final Provider<Navigator> repositoryProvider;

  private final Provider<TrackerLogger> storeProvider;

  private final Provider<RemoteConfigReader> configProvider;

  public ConsentUseCaseFactory(Provider<Navigator> repositoryProvider,
      Provider<TrackerLogger> storeProvider, Provider<RemoteConfigReader> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ConsentUseCase get() {
    // All three providers are resolved on every call, and each call constructs a new
    // ConsentUseCase. Any reuse of the dependencies depends on the providers, not on this class.
    return newInstance(repositoryProvider.get(), storeProvider.get(), configProvider.get());
  }

  public static ConsentUseCaseFactory create(Provider<Navigator> repositoryProvider,
      Provider<TrackerLogger> storeProvider, Provider<RemoteConfigReader> configProvider) {
    return new ConsentUseCaseFactory(repositoryProvider, storeProvider, configProvider);
  }

  /**
   * The arguments are in navigator, logger, config order, the same order the ConsentUseCase
   * constructor receives them.
   */
  public static ConsentUseCase newInstance(Navigator repository, TrackerLogger store,
      RemoteConfigReader config) {
    return new ConsentUseCase(repository, store, config);
  }
}
