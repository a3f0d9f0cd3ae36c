/*
 * Every provideSessionCache call returns the one ActionChannel held by SessionCacheHolder.
 */
package app.auth.injection

import app.login.ActionChannel

class SessionCacheModule
{
	fun provideSessionCache(): ActionChannel = SessionCacheHolder.cache
	
	object SessionCacheHolder
	{
		val cache = ActionChannel()
	}
}
