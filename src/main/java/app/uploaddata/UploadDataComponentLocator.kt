/*
 * Gets the upload-data component from the Application, which must implement
 * UploadDataComponentProvider; any other Application makes this throw RuntimeException.
 */
package app.uploaddata

import android.app.Application

object UploadDataComponentLocator {
    fun getUploadDataComponent(app: Application): UploadDataComponent {
        if (app !is UploadDataComponentProvider) {
            throw RuntimeException("App does not implement UploadDataComponentProvider")
        }

        return app.getUploadDataComponent()
    }
}
