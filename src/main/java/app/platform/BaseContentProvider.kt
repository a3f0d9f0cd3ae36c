/*
 * Gives subclasses a single startup hook: onCreate passes the provider's context to initialize and
 * then reports success. Each data operation in this class throws NotImplementedError, so
 * subclasses serve only as startup hooks unless they override those operations.
 */
package app.platform

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Base content provider that hands its context to [initialize] when created; the data operations are not implemented.
 */
abstract class BaseContentProvider : ContentProvider() {
    protected abstract fun initialize(context: Context)

    override fun onCreate(): Boolean {
        // The provider's context is nullable, and the !! throws before initialize runs if it is
        // missing.
        initialize(context!!)
        return true
    }

    /**
     * Any insert, query, update, delete or getType call that reaches this class fails with
     * NotImplementedError unless a subclass overrides it.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw NotImplementedError("Not implemented")

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = throw NotImplementedError("Not implemented")

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = throw NotImplementedError("Not implemented")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw NotImplementedError("Not implemented")

    override fun getType(uri: Uri): String? = throw NotImplementedError("Not implemented")
}
