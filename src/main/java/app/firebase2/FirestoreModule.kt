/*
 * Dagger module that builds the Firestore client and exposes its publicprofiles collection under a
 * named qualifier. The collection provider takes the client from the provider below, so both
 * resolve in the same graph.
 */
package app.firebase2

import android.content.Context
import app.environment3.EnvironmentManager
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class FirestoreModule {

    @Provides
    @Named(PUBLIC_PROFILES)
    fun providePublicProfileCollection(firestore: FirebaseFirestore): CollectionReference =
        firestore.collection("publicprofiles")

    @Provides
    fun provideFirestore(environmentManager: EnvironmentManager, context: Context): FirebaseFirestore {
        // Ties the client to the Firebase app that EnvironmentManager returns, not to the default
        // app.
        return FirebaseFirestore.getInstance(environmentManager.getFirebaseTourmaletApp(context))
    }

    companion object {
        /** Qualifies the public profiles collection: the auth graph also holds the private "profiles" one. */
        const val PUBLIC_PROFILES = "publicprofiles"
    }
}
