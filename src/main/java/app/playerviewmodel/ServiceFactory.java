/*
 * Dagger factory for WatchFromStartViewModel, whose only dependency is a PlaybackCheck. get()
 * resolves the provider on each call and passes the result through newInstance to the constructor.
 */
package app.playerviewmodel;

import app.watch.PlaybackCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<WatchFromStartViewModel> {
  private final Provider<PlaybackCheck> serviceProvider;

  public ServiceFactory(Provider<PlaybackCheck> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ServiceFactory create(Provider<PlaybackCheck> serviceProvider) {
    return new ServiceFactory(serviceProvider);
  }

  public static WatchFromStartViewModel newInstance(PlaybackCheck service) {
    return new WatchFromStartViewModel(service);
  }

  @Override
  public WatchFromStartViewModel get() {
    return newInstance(serviceProvider.get());
  }
}
