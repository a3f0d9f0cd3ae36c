/*
 * Creates a PublisherFactory whose single dependency, the ad tech delegate, is resolved from the
 * Koin scope.
 */
package app.di12

import app.timedmetadata.PublisherFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PublisherFactoryDefinition: (Scope, ParametersHolder) -> PublisherFactory = { scope, _ ->
    PublisherFactory(
                adTechDelegate = scope.get()
    )
}
