package providers;

import app.auth4.AuthRepository;
import app.usecase.FlowUseCase;

public final class FlowUseCaseProvider implements dn0.d_2<FlowUseCase> {
  /**
   * Builds the use case through the module's provideSessionRepository method.
   */
  public static FlowUseCase provide(AuthModule authModule, AuthRepository sessionRepository) {
    return dn0.g_2.e(authModule.provideSessionRepository(sessionRepository));
  }
}
