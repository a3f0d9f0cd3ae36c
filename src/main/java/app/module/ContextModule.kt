/*
 * Keeps the application context, or the given context when that is null.
 */
package app.module

import android.content.Context

class ContextModule(appContext: Context) : LazyModule() {

    val appContext = appContext.applicationContext ?: appContext

}
