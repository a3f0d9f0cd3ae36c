package app.firebase2;

import android.content.Context;

import app.environment3.EnvironmentManager;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirebaseFirestoreProvider implements dn0.d_2<FirebaseFirestore> {
  public static FirebaseFirestore provide(FirestoreModule instance, EnvironmentManager environManager, Context context) {
    return dn0.g_2.e(instance.provideFirestore(environManager, context));
  }
}
