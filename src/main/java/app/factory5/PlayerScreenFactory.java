package app.factory5;

import app.consent.UserConsentSource;
import app.privacy.onetrust.ValidateInitialOneTrustUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link RaceTabFragment}.
 */
public final class PlayerScreenFactory implements Factory<RaceTabFragment> {

  private final Provider<ValidateInitialOneTrustUseCase> validateInitialOneTrustUseCase;

  private final Provider<UserConsentSource> userConsentSource;

  public PlayerScreenFactory(
      final Provider<ValidateInitialOneTrustUseCase> validateInitialOneTrustUseCase,
      final Provider<UserConsentSource> userConsentSource) {
    this.validateInitialOneTrustUseCase = validateInitialOneTrustUseCase;
    this.userConsentSource = userConsentSource;
  }

  public static PlayerScreenFactory create(
      final Provider<ValidateInitialOneTrustUseCase> validateInitialOneTrustUseCase,
      final Provider<UserConsentSource> userConsentSource) {
    return new PlayerScreenFactory(validateInitialOneTrustUseCase, userConsentSource);
  }

  public static RaceTabFragment newInstance(
      final ValidateInitialOneTrustUseCase validateInitialOneTrustUseCase,
      final UserConsentSource userConsentSource) {
    return new RaceTabFragment(validateInitialOneTrustUseCase, userConsentSource);
  }

  /**
   * Resolves both providers on each call and returns a new fragment every time.
   */
  @Override
  public RaceTabFragment get() {
    return newInstance(validateInitialOneTrustUseCase.get(), userConsentSource.get());
  }
}
