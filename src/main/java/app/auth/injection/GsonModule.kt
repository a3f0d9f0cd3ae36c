package app.auth.injection

import com.google.gson.Gson

/**
 * Default Gson settings: no type adapters or naming policy are registered.
 */
class GsonModule
{
	// Provides a new Gson instance
	fun provideGson(): Gson = Gson()
}
