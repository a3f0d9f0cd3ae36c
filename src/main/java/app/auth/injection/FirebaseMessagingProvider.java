/*
 * Returns FirebaseMessaging from FirebaseServicesModule, throwing NullPointerException when the
 * module supplies null.
 */
package app.auth.injection;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingProvider {
  public static FirebaseMessaging provideMessaging(FirebaseServicesModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessaging());
  }
}
