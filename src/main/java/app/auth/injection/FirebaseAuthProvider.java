/*
 * Produces FirebaseAuth through FirebaseAuthModule.provideFirebaseAuth, given an
 * EnvironmentManager. The factory form keeps the module and a Provider; on every get() it asks the
 * Provider for an EnvironmentManager and then delegates to the static provideFirebaseAuth. That
 * method throws NullPointerException if the module returns null.
 */
package app.auth.injection;

import app.environment3.EnvironmentManager;

import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Provider;

public final class FirebaseAuthProvider implements dagger.internal.Factory<FirebaseAuth> {
  private final FirebaseAuthModule appModule;

  private final Provider<EnvironmentManager> authProvider;

  public FirebaseAuthProvider(FirebaseAuthModule appModule, Provider<EnvironmentManager> authProvider) {
    this.appModule = appModule;
    this.authProvider = authProvider;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(appModule, authProvider.get());
  }

  public static FirebaseAuthProvider create(FirebaseAuthModule appModule,
      Provider<EnvironmentManager> authProvider) {
    return new FirebaseAuthProvider(appModule, authProvider);
  }

  public static FirebaseAuth provideFirebaseAuth(FirebaseAuthModule instance,
      EnvironmentManager authProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuth(authProvider));
  }
}
