/*
 * Keeps one lazily built, standalone Koin container for the app. The container is created with the
 * application context and five module definitions. stopKoin closes the playerSession scope,
 * unloads those modules and clears the reference, so the next getOrInitKoin builds a fresh
 * container.
 */
package app.di12

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.error.ClosedScopeException
import org.koin.dsl.koinApplication

internal object KoinHolder {
    private var koinApp: Koin? = null

    @Synchronized
    fun getOrInitKoin(context: Context): Koin {
        if (koinApp == null) {
            koinApp = koinApplication {
                androidContext(
                    context.applicationContext
                )
                modules(listOf(getMainThreadDefinition(), networkDefinition, playerDefinition, playerScopeDefinition, castDefinition))
            }.koin
        }
        return getKoinInstance()
    }

    fun isKoinNotStarted(): Boolean = koinApp == null
    /**
     * Throws NullPointerException if called before the first getOrInitKoin or after stopKoin.
     */
    fun getKoinInstance() = koinApp!!

    @Throws(ClosedScopeException::class)
    fun stopKoin() {
        // Close the player session scope before unloading the modules
        koinApp?.getScopeOrNull("playerSession")?.close()
        // Unloads the same definitions that init loaded.
        koinApp?.unloadModules(listOf(getMainThreadDefinition(), networkDefinition, playerDefinition, playerScopeDefinition, castDefinition))
        koinApp = null
    }
}
