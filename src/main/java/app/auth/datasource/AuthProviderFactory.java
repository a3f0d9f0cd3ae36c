/*
 * Dagger factory that builds a FirebaseAuthStateProvider around the FirebaseAuth from an injected
 * provider; get() asks that provider on every call and wraps the result in a new instance, with no
 * caching here.
 */
package app.auth.datasource;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthProviderFactory implements Factory<FirebaseAuthStateProvider> {
  private final Provider<FirebaseAuth> authProvider;

  public AuthProviderFactory(Provider<FirebaseAuth> authProvider) {

    this.authProvider = authProvider;
  }

  public static AuthProviderFactory create(Provider<FirebaseAuth> authProvider) {
    return new AuthProviderFactory(authProvider);
  }

  public static FirebaseAuthStateProvider provide(FirebaseAuth auth) {
    return new FirebaseAuthStateProvider(auth);
  }

  @Override
  public FirebaseAuthStateProvider get() {
    return provide(authProvider.get());
  }
}
