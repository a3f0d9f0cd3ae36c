/*
 * Dagger factory that yields a ProfileAnalytics by calling provideProfileService() on the stored
 * ServicesModule at every get(), with no caching. A null result from the module makes
 * checkNotNullFromProvides throw a NullPointerException.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import accountfeature.profile.viewmodel.ProfileAnalytics;

public final class ProvideSecondaryFactory implements Factory<ProfileAnalytics> {
  private final ServicesModule module;

  public ProvideSecondaryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ProfileAnalytics get() {
    return provideSecondary(module);
  }

  public static ProvideSecondaryFactory create(ServicesModule module) {
    return new ProvideSecondaryFactory(module);
  }

  public static ProfileAnalytics provideSecondary(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileService());
  }
}
