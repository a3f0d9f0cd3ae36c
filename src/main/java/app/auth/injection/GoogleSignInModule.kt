/*
 * Builds a GoogleSignInClient on the default sign-in options, adding requests for an ID token
 * issued for googleClientId and for the user's email address.
 */
package app.auth.injection

import android.content.Context
import app.environment3.EnvironmentUrls
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleSignInModule
{
	fun provideGoogleSignInClient(context: Context, configResolver: EnvironmentUrls): GoogleSignInClient =
		GoogleSignIn.getClient(
			context,
			GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(configResolver.googleClientId)
				.requestEmail()
				.build()
		)
}
