/*
 * Obtains FirebaseFirestore from FirestoreModule.provideFirestore using the environment manager
 * and Android context, and throws NullPointerException if the module returns null.
 */
package app.auth.injection;

import android.content.Context;

import app.environment3.EnvironmentManager;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirebaseFirestoreProvider {
  public static FirebaseFirestore provideFirestore(FirestoreModule instance,
      EnvironmentManager environmentManager, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirestore(environmentManager, context));
  }
}
