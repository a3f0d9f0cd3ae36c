/*
 * Resolves the Android Context from Koin and rethrows any resolution failure as Koin's
 * missing-context exception with a setup hint.
 */
package app.koinandroid

import android.content.Context
import org.koin.android.error.MissingAndroidContextException as KoinContextException
import org.koin.core.Koin

fun Koin.androidContext(): Context {
    return try {
        get()
    } catch (e: Exception) {
        throw KoinContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
