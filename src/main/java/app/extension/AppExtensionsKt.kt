/*
 * Reaches the App instance from any Context or Application by casting; a failed cast throws
 * ClassCastException.
 */
package app.extension

import android.app.Application
import android.content.Context
import com.cytario.tourmalet.app.App

fun Application.asApp(): App = this as App

/**
 * Goes through applicationContext, so an Activity or Service context resolves to the same App.
 */
fun Context.findApp(): App = (applicationContext as Application).asApp()
