/*
 * Supplies FirebaseInstallations and FirebaseMessaging through getInstance() with no FirebaseApp
 * argument, so both belong to the default app, unlike the auth and Firestore modules.
 */
package app.auth.injection

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseServicesModule
{
	
	// ---------------------------------------------------------
	//  FIREBASE COMPONENTS
	// ---------------------------------------------------------
	fun provideFirebaseInstallations(): FirebaseInstallations =
		FirebaseInstallations.getInstance()
	
	fun provideFirebaseMessaging(): FirebaseMessaging =
		FirebaseMessaging.getInstance()
}
