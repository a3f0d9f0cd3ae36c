/*
 * The Application implements this so that its AuthComponent can be fetched.
 */
package app.auth.injection

interface AuthComponentProvider
{
	fun getAuthComponent(): AuthComponent
}
