package app.auth.injection;

import app.environment3.EnvironmentManager;

import com.google.firebase.auth.FirebaseAuth;

import eo0.a_2;

/**
 * Each get() asks authProvider for an EnvironmentManager anew and passes it to the module.
 */
public final class FirebaseAuthProvider implements dn0.d_2<FirebaseAuth> {
  private final FirebaseAuthModule appModule;

  private final a_2<EnvironmentManager> authProvider;

  public FirebaseAuthProvider(FirebaseAuthModule appModule, a_2<EnvironmentManager> authProvider) {
    this.appModule = appModule;
    this.authProvider = authProvider;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(appModule, authProvider.get());
  }

  public static FirebaseAuthProvider create(FirebaseAuthModule appModule,
      a_2<EnvironmentManager> authProvider) {
    return new FirebaseAuthProvider(appModule, authProvider);
  }

  /**
   * Usable without an instance when the caller already holds an EnvironmentManager.
   */
  public static FirebaseAuth provideFirebaseAuth(FirebaseAuthModule instance,
      EnvironmentManager authProvider) {
    return dn0.g_2.e(instance.provideFirebaseAuth(authProvider));
  }
}
