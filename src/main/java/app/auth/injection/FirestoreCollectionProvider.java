/*
 * Gets the profiles CollectionReference from FirestoreModule for the given Firestore instance, and
 * rejects a null result with NullPointerException.
 */
package app.auth.injection;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreCollectionProvider {
  public static com.google.firebase.firestore.CollectionReference provideCollection(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProfilesCollection(firestore));
  }
}
