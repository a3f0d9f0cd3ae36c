package di.module;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dn0.d_2;
import dn0.g_2;

import eo0.a_2;

/**
 * Same shape as FirestoreClientProvider and FirestoreBundleProvider; only the module method
 * differs (c here, a and b there), so swapping them changes which b_2 is supplied.
 */
public final class FirestoreRefProvider implements d_2<CollectionReference> {
  private final FirestoreModule module;

  private final a_2<FirebaseFirestore> firestoreProvider;

  public FirestoreRefProvider(FirestoreModule module,
      a_2<FirebaseFirestore> firestoreProvider) {
    this.module = module;
    this.firestoreProvider = firestoreProvider;
  }

  public static FirestoreRefProvider create(FirestoreModule module,
      a_2<FirebaseFirestore> firestoreProvider) {
    return new FirestoreRefProvider(module, firestoreProvider);
  }

  public static CollectionReference provideReference(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return g_2.e(instance.c(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideReference(module, firestoreProvider.get());
  }
}
