// Stand-in for Firebase Firestore's EventListener: receives each snapshot, or the error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
