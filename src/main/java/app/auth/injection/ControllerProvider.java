/*
 * Exposes a SubscribeToMarketingUseCaseImpl as the SubscribeToMarketingUseCase type by calling
 * LoginInteractorModule.bindSubscribeToMarketing, and throws NullPointerException if the module
 * returns null.
 */
package app.auth.injection;

import app.account3.SubscribeToMarketingUseCase;

import app.account3.SubscribeToMarketingUseCaseImpl;

public final class ControllerProvider {
  public static SubscribeToMarketingUseCase provideSubscribeToMarketing(
      LoginInteractorModule instance, SubscribeToMarketingUseCaseImpl marketingUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindSubscribeToMarketing(marketingUseCase));
  }
}
