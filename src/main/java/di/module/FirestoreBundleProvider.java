package di.module;

import app.di5.FirestoreModule;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as FirestoreClientProvider and FirestoreRefProvider; only the module method differs
 * (the profiles collection here, races and public profiles there), so swapping them changes which collection is supplied.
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
    return Preconditions.checkNotNullFromProvides(instance.provideProfilesCollection(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideBundle(module, firestoreProvider.get());
  }
}
