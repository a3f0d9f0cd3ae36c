package app.auth.injection;

import app.account3.SubscribeToMarketingUseCase;

import app.account3.SubscribeToMarketingUseCaseImpl;

public final class ControllerProvider implements dn0.d_2<SubscribeToMarketingUseCase> {
  /**
   * Exposes the concrete SubscribeToMarketingUseCaseImpl under its interface through the login
   * interactor module.
   */
  public static SubscribeToMarketingUseCase provideSubscribeToMarketing(
      LoginInteractorModule instance, SubscribeToMarketingUseCaseImpl marketingUseCase) {
    return dn0.g_2.e(instance.bindSubscribeToMarketing(marketingUseCase));
  }
}
