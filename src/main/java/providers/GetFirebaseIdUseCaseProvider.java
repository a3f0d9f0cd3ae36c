package providers;

import app.auth4.AuthRepository;
import usecase.GetFirebaseIdUseCase;

public final class GetFirebaseIdUseCaseProvider implements dn0.d_2<GetFirebaseIdUseCase> {
  /**
   * Builds the use case through the module's provideAuthRepository method.
   */
  public static GetFirebaseIdUseCase provide(AuthModule authModule, AuthRepository authRepository) {
    return dn0.g_2.e(authModule.provideAuthRepository(authRepository));
  }
}
