/*
 * Fetches the AuthComponent from an Application that implements AuthComponentProvider and throws
 * RuntimeException for any other Application.
 */
package app.auth.injection

import android.app.Application

object AuthComponentResolver
{
	fun provideAuthComponent(app: Application): AuthComponent
	{
		return if (app is AuthComponentProvider)
		{
			(app as AuthComponentProvider).getAuthComponent()
		} else
		{
			throw RuntimeException("app must implement AuthComponentProvider")
		}
	}
}
