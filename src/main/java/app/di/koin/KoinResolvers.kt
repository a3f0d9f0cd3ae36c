/*
 * Scope extensions that fetch the Android Application or Context declared by androidContext(), and
 * rethrow any lookup failure as MissingAndroidContextException with setup advice.
 */
package app.di.koin

import android.app.Application
import android.content.Context
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

/**
 * Get Application class instance
 * @return Application
 */
fun Scope.resolveApplication(): Application = try {
    // A plain Context passed to androidContext() is not bound to Application, so in that case this
    // lookup throws.
    get<Application>()
} catch (e: Exception) {
    throw MissingAndroidContextException(
        """
            Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.
            """.trimIndent()
    )
}

fun Scope.resolveContext(): Context = try {
    get<Context>()
} catch (e: Exception) {
    throw MissingAndroidContextException(
        """
            Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.
            """.trimIndent()
    )
}
