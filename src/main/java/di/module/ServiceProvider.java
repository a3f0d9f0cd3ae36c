package di.module;

import app.di4.WatchLunaModule;
import app.feed.contract.VideoStatusSource;
import app.res.LunaSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<VideoStatusSource> {
  private final WatchLunaModule holder;

  private final Provider<LunaSdk> settingsProvider;

  public ServiceProvider(WatchLunaModule holder, Provider<LunaSdk> settingsProvider) {
    this.holder = holder;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceProvider create(WatchLunaModule holder, Provider<LunaSdk> settingsProvider) {
    return new ServiceProvider(holder, settingsProvider);
  }

  /**
   * The LunaSdk is passed straight to holder.provideVideoStatusSource, so the holder decides what a given instance
   * yields.
   */
  public static VideoStatusSource provideService(WatchLunaModule holder, LunaSdk settings) {
    return Preconditions.checkNotNullFromProvides(holder.provideVideoStatusSource(settings));
  }

  @Override
  public VideoStatusSource get() {
    // settingsProvider is resolved again on every get() before holder.provideVideoStatusSource runs.
    return provideService(holder, settingsProvider.get());
  }
}
