/*
 * Supplies the declared status provider by handing an AuthRepository to
 * AuthModule.provideAuthRepository. A null return throws a NullPointerException through Dagger's
 * check.
 */
package providers;

import app.providers.AuthModule;

import app.auth4.AuthRepository;
import auth.usecase.FirebaseIdStatusProvider;

public final class GetFirebaseIdUseCaseProvider {
  public static FirebaseIdStatusProvider provide(AuthModule authModule, AuthRepository authRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(authModule.provideAuthRepository(authRepository));
  }
}
