package app.firebase2;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreProvider implements dn0.d_2<com.google.firebase.firestore.CollectionReference> {
  public static com.google.firebase.firestore.CollectionReference provide(FirestoreModule instance, FirebaseFirestore firestore) {
    return dn0.g_2.e(instance.providePublicProfileCollection(firestore));
  }
}
