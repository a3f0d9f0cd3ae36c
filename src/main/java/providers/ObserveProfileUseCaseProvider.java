package providers;

import app.auth4.AuthRepository;
import auth.usecase.ObserveProfileUseCase;

public final class ObserveProfileUseCaseProvider implements dn0.d_2<ObserveProfileUseCase> {
  /**
   * Builds the use case through the module's provideTokenRepository method.
   */
  public static ObserveProfileUseCase provide(AuthModule authModule, AuthRepository tokenRepository) {
    return dn0.g_2.e(authModule.provideTokenRepository(tokenRepository));
  }
}
