/*
 * Hands out one Koin container set up with the app module and two further definitions. Creation
 * happens under a lock, so two threads calling at the same time cannot build two containers.
 */
package app.di7

import android.content.Context
import app.di12.getMainThreadDefinition
import app.di12.muxTrackerDefinition
import di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

object KoinProvider {
    private var koin: Koin? = null

    // Lazily builds a single isolated Koin instance, separate from the global one
    @Synchronized
    fun getKoin(context: Context): Koin {
        // Only the first call's context is bound as the Android context. Later calls return the
        // same container, whatever context they pass.
        if (koin == null) {
            koin = koinApplication {
                androidContext(context)
                modules(appModule, getMainThreadDefinition(), muxTrackerDefinition)
            }.koin
        }
        return koin!!
    }
}
