package di.module;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as FirestoreBundleProvider and FirestoreRefProvider; only the module method differs
 * (a here, b and c there), so swapping them changes which b_2 is supplied.
 */
public final class FirestoreClientProvider implements Factory<CollectionReference> {
  private final FirestoreModule module;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public FirestoreClientProvider(FirestoreModule module,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.module = module;
    this.firestoreProvider = firestoreProvider;
  }

  public static FirestoreClientProvider create(FirestoreModule module,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new FirestoreClientProvider(module, firestoreProvider);
  }

  public static CollectionReference provideClient(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return Preconditions.checkNotNullFromProvides(instance.a(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideClient(module, firestoreProvider.get());
  }
}
