/*
 * Returns the app's private files directory from the given Context through a private helper.
 */
package app.navargs

import android.content.Context
import java.io.File

fun getFilesDirectory(context: Context): File {
    return resolveFilesDir(context)
}

private fun resolveFilesDir(context: Context): File {
    return context.filesDir
}
