package app.auth.injection;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreCollectionProvider implements dn0.d_2<com.google.firebase.firestore.CollectionReference> {
  /**
   * Takes a ready FirebaseFirestore; the module selects the profiles collection from it.
   */
  public static com.google.firebase.firestore.CollectionReference provideCollection(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return dn0.g_2.e(instance.provideProfilesCollection(firestore));
  }
}
