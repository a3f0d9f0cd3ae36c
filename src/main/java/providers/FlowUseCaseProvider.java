/*
 * Obtains a FlowUseCase by passing an AuthRepository to AuthModule.provideSessionRepository. A
 * null result throws a NullPointerException.
 */
package providers;

import app.providers.AuthModule;

import app.auth4.AuthRepository;
import app.usecase.FlowUseCase;

public final class FlowUseCaseProvider {
  public static FlowUseCase provide(AuthModule authModule, AuthRepository sessionRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(authModule.provideSessionRepository(sessionRepository));
  }
}
