/*
 * Declares the shared objects an implementation must expose: a user repository, image formatting
 * and loading, resource access, Firestore and Storage clients, and four Firestore collection
 * references. Callers reach an instance through CoreComponentLocator.
 */
package app.di5

import app.context.ResourceProvider
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import image.loading.ImageLoader
import app.imageformat.ImageFormatter
import sonic.SonicUserRepository

interface CoreComponent {

    val dataRepository: SonicUserRepository

    val imageFormatter: ImageFormatter

    val imageLoader: ImageLoader

    val environmentResolver: ResourceProvider

    val firestore: FirebaseFirestore

    val storage: FirebaseStorage

    val racesCollection: CollectionReference

    val postsCollection: CollectionReference

    val profilesCollection: CollectionReference

    val publicProfilesCollection: CollectionReference

}
