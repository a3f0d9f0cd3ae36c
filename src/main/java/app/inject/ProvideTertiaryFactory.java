package app.inject;

import dn0.d_2;
import dn0.g_2;

import onboarding.OnboardingAnalytics;

public final class ProvideTertiaryFactory implements d_2<OnboardingAnalytics> {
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

  /**
   * This runs on every get() and keeps no instance. The OnboardingAnalytics comes from
   * provideLinksService.
   */
  public static OnboardingAnalytics provideTertiary(ServicesModule instance) {
    return g_2.e(instance.provideLinksService());
  }
}
