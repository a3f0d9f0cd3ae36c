/*
 * Creates the Firestore and Storage clients bound to the FirebaseApp chosen by EnvironmentManager,
 * then derives collection references by fixed names from a Firestore instance. Collections come
 * from whichever Firestore is passed in, so passing the one from provideFirestore keeps them in
 * the same environment.
 */
package app.di5

import android.content.Context
import app.environment3.EnvironmentManager
import app.environment3.EnvironmentUrls
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

class FirestoreModule {

    fun provideFirestore(environmentManager: EnvironmentManager, context: Context): FirebaseFirestore {
        val firebaseApp = environmentManager.getFirebaseApp(context)
        return FirebaseFirestore.getInstance(firebaseApp)
    }

    fun provideStorage(environmentManager: EnvironmentManager,
                       context: Context,
                       configResolver: EnvironmentUrls): FirebaseStorage {
        val firebaseApp = environmentManager.getFirebaseApp(context)
        // The storage bucket comes from the environment's configured full path rather than the
        // FirebaseApp default.
        return FirebaseStorage.getInstance(firebaseApp, configResolver.getFirebaseStorageFullPath())
    }

    fun provideRacesCollection(firestore: FirebaseFirestore): CollectionReference {
        return firestore.collection(racesCollection)
    }

    fun provideProfilesCollection(firestore: FirebaseFirestore): CollectionReference {
        return firestore.collection(profilesCollection)
    }
    fun providePublicProfilesCollection(firestore: FirebaseFirestore): CollectionReference {
        return firestore.collection(publicProfilesCollection)
    }
    /**
     * Collection names are fixed here; the posts collection is named in PostsModule instead.
     */
    private val racesCollection: String
        get() = "races"

    private val profilesCollection: String
        get() = "profiles"

    private val publicProfilesCollection: String
        get() = "publicprofiles"


}
