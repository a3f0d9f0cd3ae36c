package providers;

import app.auth4.AuthRepository;
import auth.usecase.GetFirebaseIdUseCase;

public final class GetFirebaseIdUseCaseProvider implements dagger.internal.Factory<GetFirebaseIdUseCase> {
  /**
   * Builds the use case through the module's provideAuthRepository method.
   */
  public static GetFirebaseIdUseCase provide(AuthModule authModule, AuthRepository authRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(authModule.provideAuthRepository(authRepository));
  }
}
