/*
 * Declares what the upload-data component exposes, the queued upload DAO and an optional name,
 * plus a builder that takes the app component and a context.
 */
package app.uploaddata

import android.content.Context
import app.config2.AppComponent
import app.upload2.QueuedUploadDao
import dagger.BindsInstance

interface UploadDataComponent {
    fun getUploadDataDao(): QueuedUploadDao
    fun getName(): String?

    interface Builder {
        fun setComponent(component: AppComponent): Builder
        fun setContext(@BindsInstance context: Context?): Builder
        fun build(): UploadDataComponent
    }
}
