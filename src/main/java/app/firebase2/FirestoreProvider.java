/*
 * Supplies a Firestore CollectionReference from FirestoreModule.providePublicProfileCollection for
 * the given FirebaseFirestore, throwing through checkNotNullFromProvides on a null result.
 */
package app.firebase2;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreProvider {
  public static com.google.firebase.firestore.CollectionReference provide(FirestoreModule instance, FirebaseFirestore firestore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePublicProfileCollection(firestore));
  }
}
