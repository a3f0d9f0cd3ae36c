/*
 * Holds the Application, hands it out as the Context, and builds an AndroidResourceProvider from a
 * given context as the ResourceProvider.
 */
package app.di5

import android.app.Application
import android.content.Context
import app.context.AndroidResourceProvider
import app.context.ResourceProvider

class AppModule(private val application: Application) {

    fun provideContext(): Context = application

    fun createEnvironmentResolver(context: Context): ResourceProvider {

        return AndroidResourceProvider(
            context
        )
    }

}
