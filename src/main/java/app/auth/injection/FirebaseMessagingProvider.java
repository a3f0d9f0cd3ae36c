package app.auth.injection;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Holds no state; only the static provideMessaging method does work.
 */
public final class FirebaseMessagingProvider implements dn0.d_2<FirebaseMessaging> {
  public static FirebaseMessaging provideMessaging(FirebaseServicesModule instance) {
    return dn0.g_2.e(instance.provideFirebaseMessaging());
  }
}
