/*
 * Supplies the FirebaseFirestore built by FirestoreModule.provideFirestore from the environment
 * manager and Android context; Dagger's checkNotNullFromProvides throws if the module returns
 * null.
 */
package app.firebase2;

import android.content.Context;

import app.environment3.EnvironmentManager;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirebaseFirestoreProvider {
  public static FirebaseFirestore provide(FirestoreModule instance, EnvironmentManager environManager, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirestore(environManager, context));
  }
}
