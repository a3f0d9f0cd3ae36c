/*
 * Returns FirebaseInstallations from FirebaseServicesModule, throwing NullPointerException when
 * the module yields null.
 */
package app.auth.injection;

public final class InstallationsProvider {
  public static com.google.firebase.installations.FirebaseInstallations provideInstallations(FirebaseServicesModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirebaseInstallations());
  }
}
