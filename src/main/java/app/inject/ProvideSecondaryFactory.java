package app.inject;

import dn0.d_2;
import dn0.g_2;

import profile.ProfileAnalytics;

public final class ProvideSecondaryFactory implements d_2<ProfileAnalytics> {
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

  /**
   * This runs on every get() and keeps no instance. The ProfileAnalytics comes from
   * provideProfileService.
   */
  public static ProfileAnalytics provideSecondary(ServicesModule instance) {
    return g_2.e(instance.provideProfileService());
  }
}
