// Stand-in for Firebase Firestore's Source: where a get() reads from. Both read the in-memory
// store here; a CACHE read is marked as coming from the cache.
package com.google.firebase.firestore;

public enum Source {
    SERVER,
    CACHE
}
