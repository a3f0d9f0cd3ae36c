package app.auth.injection;

/**
 * Holds no state; callers use only the static method below.
 */
public final class InstallationsProvider implements dn0.d_2<com.google.firebase.installations.c_2> {
  public static com.google.firebase.installations.c_2 provideInstallations(FirebaseServicesModule instance) {
    return dn0.g_2.e(instance.provideFirebaseInstallations());
  }
}
