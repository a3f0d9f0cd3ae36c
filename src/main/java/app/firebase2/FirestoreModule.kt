package app.firebase2

import android.content.Context
import app.environment3.EnvironmentManager
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

class FirestoreModule {

    fun providePublicProfileCollection(firestore: FirebaseFirestore): CollectionReference =
        firestore.collection("publicprofiles")

    /**
     * The instance is bound to the Firebase app that the environment manager returns, not to the
     * default app.
     */
    fun provideFirestore(environmentManager: EnvironmentManager, context: Context): FirebaseFirestore {
        val firestore = FirebaseFirestore.getInstance(environmentManager.getFirebaseTourmaletApp(context))
        return firestore
    }
}
