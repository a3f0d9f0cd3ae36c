package app.di12

import android.os.Build
import android.os.Handler
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The bindings tied to the main thread and the device: the handler posting to the main looper and
 * the Android SDK version, each under its qualifier.
 */
fun getMainThreadDefinition(): Module = module(createdAtStart = false) {
    factory<Handler>(mainLooperHandlerQualifier, MainLooperHandlerDefinition)
    factory<Int>(androidSdkVersionQualifier) { Build.VERSION.SDK_INT }
}
