package app.inject;

import analytics.Analytics;

import dn0.d_2;
import dn0.g_2;

public final class ProvidePrimaryFactory implements d_2<Analytics> {
  private final ServicesModule module;

  public ProvidePrimaryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return providePrimary(module);
  }

  public static ProvidePrimaryFactory create(ServicesModule module) {
    return new ProvidePrimaryFactory(module);
  }

  /**
   * This runs on every get(). The class keeps no instance, so any reuse depends on the module.
   */
  public static Analytics providePrimary(ServicesModule instance) {
    return g_2.e(instance.provideAnalytics());
  }
}
