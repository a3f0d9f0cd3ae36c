@file:OptIn(KoinInternalApi::class)

package app.di.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Declares the given Android [Context] as a Koin singleton.
 *
 * If the [androidContext] is an [Application], the single definition is registered as [Application]
 * and also bound to both [Context] and [Application].
 */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    if (koin.logger.isAt(Level.INFO)) koin.logger.info("[init] declare Android Context")

    // An Application is bound under both Context and Application, so both resolvers succeed; any
    // other Context resolves only as Context.
    when (androidContext) {
        is Application -> koin.loadModules(listOf(module {
            single { androidContext } binds arrayOf(Context::class, Application::class)
        }))
        else -> koin.loadModules(listOf(module { single { androidContext } }))
    }

    // Returns the receiver so configuration calls can be chained.
    return this
}
