package di.module;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dn0.d_2;
import dn0.g_2;

import eo0.a_2;

/**
 * Same shape as FirestoreClientProvider and FirestoreRefProvider; only the module method differs
 * (b here, a and c there), so swapping them changes which b_2 is supplied.
 */
public final class FirestoreBundleProvider implements d_2<CollectionReference> {
  private final FirestoreModule module;

  private final a_2<FirebaseFirestore> firestoreProvider;

  public FirestoreBundleProvider(FirestoreModule module,
      a_2<FirebaseFirestore> firestoreProvider) {
    this.module = module;
    this.firestoreProvider = firestoreProvider;
  }

  public static FirestoreBundleProvider create(FirestoreModule module,
      a_2<FirebaseFirestore> firestoreProvider) {
    return new FirestoreBundleProvider(module, firestoreProvider);
  }

  public static CollectionReference provideBundle(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return g_2.e(instance.b(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideBundle(module, firestoreProvider.get());
  }
}
