package di.module;

import app.feed.contract.VideoStatusSource;
import app.res.LunaSdk;

import dn0.d_2;
import dn0.g_2;

import eo0.a_2;

public final class ServiceProvider implements d_2<VideoStatusSource> {
  private final ServiceHolder holder;

  private final a_2<LunaSdk> settingsProvider;

  public ServiceProvider(ServiceHolder holder, a_2<LunaSdk> settingsProvider) {
    this.holder = holder;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceProvider create(ServiceHolder holder, a_2<LunaSdk> settingsProvider) {
    return new ServiceProvider(holder, settingsProvider);
  }

  /**
   * The LunaSdk is passed straight to holder.a, so the holder decides what a given instance
   * yields.
   */
  public static VideoStatusSource provideService(ServiceHolder holder, LunaSdk settings) {
    return g_2.e(holder.a(settings));
  }

  @Override
  public VideoStatusSource get() {
    // settingsProvider is resolved again on every get() before holder.a runs.
    return provideService(holder, settingsProvider.get());
  }
}
