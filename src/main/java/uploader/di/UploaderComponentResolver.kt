/*
 * Gets the uploader's fragment injector from the Application. The Application must implement
 * UploaderComponentProvider, otherwise resolve throws a RuntimeException.
 */
package uploader.di

import android.app.Application
import uploader.ui.injection.FragmentInjector

object UploaderComponentResolver {

    fun resolve(app: Application): FragmentInjector {
        return if (app is UploaderComponentProvider) {
            // Each call asks the provider to create an injector, and nothing is cached here.
            app.createFragmentInjector()
        } else {
            throw RuntimeException("app must implement UploaderComponentProvider")
        }
    }
}
