/*
 * Builds FirebaseAuth for the FirebaseApp that EnvironmentManager returns for the stored context,
 * which ties auth to that app rather than to the default FirebaseApp.
 */
package app.auth.injection

import android.content.Context
import app.environment3.EnvironmentManager
import com.google.firebase.auth.FirebaseAuth

class FirebaseAuthModule(val context: Context)
{
	// Expose FirebaseAuth instance from the injected FirebaseApp
	fun provideFirebaseAuth(environmentManager: EnvironmentManager): FirebaseAuth =
		FirebaseAuth.getInstance(environmentManager.getFirebaseApp(context))
}
