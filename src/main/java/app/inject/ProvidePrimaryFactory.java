package app.inject;

import analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePrimaryFactory implements Factory<Analytics> {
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
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
