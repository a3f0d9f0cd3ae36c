/*
 * Obtains the upload service injector from an Application that itself implements the provider
 * interface.
 */
package app.upload5

import android.app.Application
import playerhost.PlayerOverlayProvider as UploadSubComponentProvider
import upload2.UploadServiceInjector

object UploadComponentAccessor {

    fun resolveUploadComponent(app: Application): UploadServiceInjector {
        // Past this check, the smart cast lets app call the provider's factory method.
        if (app !is UploadSubComponentProvider) {
            throw RuntimeException("app must implement UploadSubComponentProvider")
        }

        return app.createUploadServiceInjector()
    }
}
