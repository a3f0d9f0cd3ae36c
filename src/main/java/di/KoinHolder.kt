/*
 * Keeps one Koin application for the process, built on first use with the data and following
 * modules. initKoin adds an extra module to that same application and then creates its eager
 * singletons.
 */
package di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

object KoinHolder {
    private var koinApp: KoinApplication? = null

    val koin: Koin?
        get() = koinApp?.koin

    @Synchronized
    fun initKoin(
        context: Context,
        module: Module,
    ) {
        // apply runs its block even when koinApp is null, so this call builds the application if
        // it is missing. The nested synchronized call reenters the same lock, so koinApp is
        // non-null for the two !! lines below.
        koinApp.apply { ensureKoinStarted(context) }
        koinApp!!.modules(module)
        koinApp!!.createEagerInstances()
    }

    @Synchronized
    fun ensureKoinStarted(context: Context) {
        if (koin == null) {
            koinApp =
                koinApplication {
                    androidContext(context.applicationContext)
                    modules(listOf(KoinModules.dataModule, KoinModules.followingModule))
                }
        }
    }
}
