package app.firebase2;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreProvider implements dn0.Factory<com.google.firebase.firestore.CollectionReference> {
  public static com.google.firebase.firestore.CollectionReference provide(FirestoreModule instance, FirebaseFirestore firestore) {
    return dn0.Preconditions.checkNotNullFromProvides(instance.providePublicProfileCollection(firestore));
  }
}
