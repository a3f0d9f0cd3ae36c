/*
 * Dagger factory that yields an AuthAnalytics by calling provideAnalytics() on the stored
 * ServicesModule at every get(), with no caching. The result passes through
 * checkNotNullFromProvides, which throws a NullPointerException if the module returned null.
 */
package app.inject;

import app.analytics.AuthAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePrimaryFactory implements Factory<AuthAnalytics> {
  private final ServicesModule module;

  public ProvidePrimaryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public AuthAnalytics get() {
    return providePrimary(module);
  }

  public static ProvidePrimaryFactory create(ServicesModule module) {
    return new ProvidePrimaryFactory(module);
  }

  public static AuthAnalytics providePrimary(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
