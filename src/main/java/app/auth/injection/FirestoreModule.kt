/*
 * Creates FirebaseFirestore for the environment's FirebaseApp, then narrows it to the "profiles"
 * collection. provideProfilesCollection takes whichever FirebaseFirestore it is given.
 */
package app.auth.injection

import android.content.Context
import app.environment3.EnvironmentManager
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

class FirestoreModule
{
	
	fun provideProfilesCollection(firestore: FirebaseFirestore): CollectionReference =
		firestore.collection("profiles")
	
	fun provideFirestore(environmentManager: EnvironmentManager, context: Context): FirebaseFirestore =
		FirebaseFirestore.getInstance(environmentManager.getFirebaseApp(context))
}
