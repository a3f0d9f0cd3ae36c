package feed.datasource;

import binding.ProviderFactory;

import inject.InstanceProvider;

/**
 * Provider factory that calls newInstance on each get(), so every call builds a new
 * ReactionsDataSourceImpl from whatever firestoreProvider returns at that moment.
 */
public final class FirestoreWrapperFactory implements ProviderFactory<ReactionsDataSourceImpl> {
    private final InstanceProvider<com.google.firebase.firestore.CollectionReference> firestoreProvider;

    public FirestoreWrapperFactory(InstanceProvider<com.google.firebase.firestore.CollectionReference> firestoreProvider) {
        this.firestoreProvider = firestoreProvider;
    }

    @Override
    public ReactionsDataSourceImpl get() {
        return newInstance(firestoreProvider.get());
    }

    public static FirestoreWrapperFactory create(InstanceProvider<com.google.firebase.firestore.CollectionReference> firestoreProvider) {
        return new FirestoreWrapperFactory(firestoreProvider);
    }

    public static ReactionsDataSourceImpl newInstance(com.google.firebase.firestore.CollectionReference firestore) {
        return new ReactionsDataSourceImpl(firestore);
    }
}
