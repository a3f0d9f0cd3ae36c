/*
 * Dagger factory that yields an OnboardingAnalytics by calling provideLinksService() on the stored
 * ServicesModule at every get(), with no caching. A null result from the module makes
 * checkNotNullFromProvides throw a NullPointerException.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.analytics.OnboardingAnalytics;

public final class ProvideTertiaryFactory implements Factory<OnboardingAnalytics> {
  private final ServicesModule module;

  public ProvideTertiaryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public OnboardingAnalytics get() {
    return provideTertiary(module);
  }

  public static ProvideTertiaryFactory create(ServicesModule module) {
    return new ProvideTertiaryFactory(module);
  }

  public static OnboardingAnalytics provideTertiary(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLinksService());
  }
}
