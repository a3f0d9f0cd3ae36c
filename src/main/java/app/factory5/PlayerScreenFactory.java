/*
 * Supplies SplashViewModel instances by storing two providers. On each get(), it resolves both
 * providers and passes the results to newInstance, which constructs a new view model on every
 * call.
 */
package app.factory5;

import app.restart.RestartNotifier;
import app.privacy.onetrust.ValidateInitialOneTrustUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link SplashViewModel}.
 */
public final class PlayerScreenFactory implements Factory<SplashViewModel> {

  private final Provider<ValidateInitialOneTrustUseCase> validateInitialOneTrustUseCase;

  /**
   * A RestartNotifier provider kept under the name userConsentSource. It reaches the view model as
   * the second constructor argument by position.
   */
  private final Provider<RestartNotifier> userConsentSource;

  public PlayerScreenFactory(
      final Provider<ValidateInitialOneTrustUseCase> validateInitialOneTrustUseCase,
      final Provider<RestartNotifier> userConsentSource) {
    this.validateInitialOneTrustUseCase = validateInitialOneTrustUseCase;
    this.userConsentSource = userConsentSource;
  }

  public static PlayerScreenFactory create(
      final Provider<ValidateInitialOneTrustUseCase> validateInitialOneTrustUseCase,
      final Provider<RestartNotifier> userConsentSource) {
    return new PlayerScreenFactory(validateInitialOneTrustUseCase, userConsentSource);
  }

  public static SplashViewModel newInstance(
      final ValidateInitialOneTrustUseCase validateInitialOneTrustUseCase,
      final RestartNotifier userConsentSource) {
    return new SplashViewModel(validateInitialOneTrustUseCase, userConsentSource);
  }

  @Override
  public SplashViewModel get() {
    // The first provider is resolved before the second. If it throws, the second is never called.
    return newInstance(validateInitialOneTrustUseCase.get(), userConsentSource.get());
  }
}
