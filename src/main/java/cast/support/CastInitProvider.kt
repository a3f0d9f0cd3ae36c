/*
 * Runs startup work through the content provider lifecycle: the system calls onCreate once the
 * provider is created, and onCreate passes the attached context to a subclass's load and returns
 * its result.
 */
package cast.support

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Content provider used only to run [load] when the application process starts.
 * All data operations are no-ops.
 */
abstract class CastInitProvider() : ContentProvider() {
    override fun onCreate(): Boolean {
        // The context is null until the provider is attached; in that case onCreate returns false
        // without calling load.
        val context = context ?: return false
        return load(context)
    }

    /**
     * Subclasses do their setup here; the returned value becomes the provider's onCreate result.
     */
    abstract fun load(context: Context): Boolean

    override fun insert(uri: Uri, values: ContentValues?): Nothing? = null
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun getType(uri: Uri): String? = ""
}
