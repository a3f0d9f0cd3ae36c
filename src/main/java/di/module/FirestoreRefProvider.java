package di.module;

import app.di5.FirestoreModule;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as FirestoreClientProvider and FirestoreBundleProvider; only the module method
 * differs (the public profiles collection here, races and profiles there), so swapping them changes which collection is supplied.
 */
public final class FirestoreRefProvider implements Factory<CollectionReference> {
  private final FirestoreModule module;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public FirestoreRefProvider(FirestoreModule module,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.module = module;
    this.firestoreProvider = firestoreProvider;
  }

  public static FirestoreRefProvider create(FirestoreModule module,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new FirestoreRefProvider(module, firestoreProvider);
  }

  public static CollectionReference provideReference(FirestoreModule instance,
      FirebaseFirestore firestore) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicProfilesCollection(firestore));
  }

  @Override
  public CollectionReference get() {
    return provideReference(module, firestoreProvider.get());
  }
}
