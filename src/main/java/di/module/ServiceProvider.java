package di.module;

import app.feed.contract.VideoStatusSource;
import app.res.LunaSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<VideoStatusSource> {
  private final ServiceHolder holder;

  private final Provider<LunaSdk> settingsProvider;

  public ServiceProvider(ServiceHolder holder, Provider<LunaSdk> settingsProvider) {
    this.holder = holder;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceProvider create(ServiceHolder holder, Provider<LunaSdk> settingsProvider) {
    return new ServiceProvider(holder, settingsProvider);
  }

  /**
   * The LunaSdk is passed straight to holder.a, so the holder decides what a given instance
   * yields.
   */
  public static VideoStatusSource provideService(ServiceHolder holder, LunaSdk settings) {
    return Preconditions.checkNotNullFromProvides(holder.a(settings));
  }

  @Override
  public VideoStatusSource get() {
    // settingsProvider is resolved again on every get() before holder.a runs.
    return provideService(holder, settingsProvider.get());
  }
}
