/*
 * Creates a MediaSessionFactory from the Android context registered with Koin, so Koin must have
 * been started with an Android context.
 */
package app.di12

import mediasession.MediaSessionFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MediaSessionFactoryDefinition: (Scope, ParametersHolder) -> MediaSessionFactory = { scope, _ ->
    MediaSessionFactory(
        context = scope.androidContext()
    )
}
