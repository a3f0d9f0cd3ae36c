package di.module;

import app.di5.FirestoreModule;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as FirestoreBundleProvider and FirestoreRefProvider; only the module method differs
 * (the races collection here, profiles and public profiles there), so swapping them changes which collection is supplied.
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
    return Preconditions.checkNotNullFromProvides(instance.provideRacesCollection(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideClient(module, firestoreProvider.get());
  }
}
