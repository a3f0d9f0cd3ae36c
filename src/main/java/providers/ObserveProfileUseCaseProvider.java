/*
 * Returns AuthModule.provideTokenRepository applied to an AuthRepository as an
 * ObserveProfileUseCase. It throws a NullPointerException if that call yields null.
 */
package providers;

import app.providers.AuthModule;

import app.auth4.AuthRepository;
import auth.usecase.ObserveProfileUseCase;

public final class ObserveProfileUseCaseProvider {
  public static ObserveProfileUseCase provide(AuthModule authModule, AuthRepository tokenRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(authModule.provideTokenRepository(tokenRepository));
  }
}
