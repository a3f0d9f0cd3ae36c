package di.module;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as FirestoreClientProvider and FirestoreRefProvider; only the module method differs
 * (b here, a and c there), so swapping them changes which b_2 is supplied.
 */
public final class FirestoreBundleProvider implements Factory<CollectionReference> {
  private final FirestoreModule module;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public FirestoreBundleProvider(FirestoreModule module,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.module = module;
    this.firestoreProvider = firestoreProvider;
  }

  public static FirestoreBundleProvider create(FirestoreModule module,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new FirestoreBundleProvider(module, firestoreProvider);
  }

  public static CollectionReference provideBundle(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return Preconditions.checkNotNullFromProvides(instance.b(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideBundle(module, firestoreProvider.get());
  }
}
