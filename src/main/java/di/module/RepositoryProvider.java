/*
 * Supplies a data.Repository by passing a TypedDataSource of Document and a Firestore
 * CollectionReference to the RepositoryModule's a method. get() resolves both providers on each
 * call and routes through the static provideRepository, which throws a NullPointerException via
 * checkNotNullFromProvides if the module returns null.
 */
package di.module;

import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fenmelio.TypedDataSource;

import javax.inject.Provider;

import newsfeed.Document;

import data.Repository;

public final class RepositoryProvider implements Factory<Repository> {
  private final RepositoryModule module;

  private final Provider<TypedDataSource<Document>> eventsProvider;

  private final Provider<CollectionReference> firestoreProvider;

  public RepositoryProvider(RepositoryModule module,
      Provider<TypedDataSource<Document>> eventsProvider, Provider<CollectionReference> firestoreProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.firestoreProvider = firestoreProvider;
  }

  public static RepositoryProvider create(RepositoryModule module,
      Provider<TypedDataSource<Document>> eventsProvider,
      Provider<CollectionReference> firestoreProvider) {
    return new RepositoryProvider(module, eventsProvider, firestoreProvider);
  }

  public static Repository provideRepository(RepositoryModule instance,
      TypedDataSource<Document> events, CollectionReference firestore) {
    // Arguments reach the module in the order events, then collection; nothing is cached, so each
    // call yields whatever the module returns afresh.
    return Preconditions.checkNotNullFromProvides(instance.a(events, firestore));
  }

  @Override
  public Repository get() {
    return provideRepository(module, eventsProvider.get(), firestoreProvider.get());
  }
}
