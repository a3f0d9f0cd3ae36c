package di.module;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dn0.d_2;
import dn0.g_2;

import eo0.a_2;

/**
 * Same shape as FirestoreBundleProvider and FirestoreRefProvider; only the module method differs
 * (a here, b and c there), so swapping them changes which b_2 is supplied.
 */
public final class FirestoreClientProvider implements d_2<CollectionReference> {
  private final FirestoreModule module;

  private final a_2<FirebaseFirestore> firestoreProvider;

  public FirestoreClientProvider(FirestoreModule module,
      a_2<FirebaseFirestore> firestoreProvider) {
    this.module = module;
    this.firestoreProvider = firestoreProvider;
  }

  public static FirestoreClientProvider create(FirestoreModule module,
      a_2<FirebaseFirestore> firestoreProvider) {
    return new FirestoreClientProvider(module, firestoreProvider);
  }

  public static CollectionReference provideClient(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return g_2.e(instance.a(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideClient(module, firestoreProvider.get());
  }
}
