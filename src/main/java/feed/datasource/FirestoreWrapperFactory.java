/*
 * Dagger-style factory that produces a ReactionsDataSourceImpl from a Firestore
 * CollectionReference. get() pulls a reference from the provider on each call and passes it to
 * newInstance, so each call yields a new data source. create and newInstance are the static entry
 * points.
 */
package feed.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreWrapperFactory implements Factory<ReactionsDataSourceImpl> {
    private final Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider;

    public FirestoreWrapperFactory(Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider) {
        this.firestoreProvider = firestoreProvider;
    }

    @Override
    public ReactionsDataSourceImpl get() {
        return newInstance(firestoreProvider.get());
    }

    public static FirestoreWrapperFactory create(Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider) {
        return new FirestoreWrapperFactory(firestoreProvider);
    }

    public static ReactionsDataSourceImpl newInstance(com.google.firebase.firestore.CollectionReference firestore) {
        return new ReactionsDataSourceImpl(firestore);
    }
}
