/*
 * Recovers the CoreComponent from a context, which works only if that context implements
 * CoreComponentProvider; any other context throws IllegalStateException.
 */
package app.di5

import android.content.Context

object CoreComponentLocator {

    fun getCoreComponent(applicationContext: Context) : CoreComponent =
        when (applicationContext) {
            is CoreComponentProvider -> applicationContext.coreComponent
            else -> throw IllegalStateException("The application context you have passed does not implement CoreComponentProvider")
        }

}
