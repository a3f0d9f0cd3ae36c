package di.module;

import com.google.firebase.firestore.CollectionReference;

import dn0.d_2;
import dn0.g_2;

import fenmelio.TypedDataSource;

import eo0.a_2;

import newsfeed.Document;

import data.Repository;

/**
 * Supplies data.Repository built by the module from events and a b_2; this is a different type
 * from the Repository that RepositoryFactory constructs.
 */
public final class RepositoryProvider implements d_2<Repository> {
  private final RepositoryModule module;

  private final a_2<TypedDataSource<Document>> eventsProvider;

  private final a_2<CollectionReference> firestoreProvider;

  public RepositoryProvider(RepositoryModule module,
      a_2<TypedDataSource<Document>> eventsProvider, a_2<CollectionReference> firestoreProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.firestoreProvider = firestoreProvider;
  }

  public static RepositoryProvider create(RepositoryModule module,
      a_2<TypedDataSource<Document>> eventsProvider,
      a_2<CollectionReference> firestoreProvider) {
    return new RepositoryProvider(module, eventsProvider, firestoreProvider);
  }

  public static Repository provideRepository(RepositoryModule instance,
      TypedDataSource<Document> events, CollectionReference firestore) {
    return g_2.e(instance.a(events, firestore));
  }

  @Override
  public Repository get() {
    // Both providers are resolved on every get().
    return provideRepository(module, eventsProvider.get(), firestoreProvider.get());
  }
}
