package app.auth.injection;

import android.content.Context;

import app.environment3.EnvironmentManager;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirebaseFirestoreProvider implements dn0.d_2<FirebaseFirestore> {
  /**
   * The module builds Firestore from the EnvironmentManager and the Android Context given here.
   */
  public static FirebaseFirestore provideFirestore(FirestoreModule instance,
      EnvironmentManager environmentManager, Context context) {
    return dn0.g_2.e(instance.provideFirestore(environmentManager, context));
  }
}
