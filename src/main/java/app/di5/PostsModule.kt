/*
 * Gives the Firestore reference to the fixed "posts" collection, kept apart from FirestoreModule's
 * other collections.
 */
package app.di5

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

class PostsModule {

    fun providePostsCollection(firestore: FirebaseFirestore): CollectionReference {
        return firestore.collection("posts")
    }
}
