/*
 * Supplies coroutine plumbing: Dispatchers.Main, and a CoroutineScope from ApplicationScope() that
 * is evaluated again on every call.
 */
package app.auth.injection

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import scope.ApplicationScope

class AuthDispatcherModule
{
	
	fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
	
	fun provideViewModelFactory(): CoroutineScope = ApplicationScope()
}
