/*
 * Produces a TimestampResolverFactory with no constructor arguments; the scope and parameters go
 * unused.
 */
package app.di12

import app.timedmetadata.TimestampResolverFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val TimestampResolverFactoryDefinition: (Scope, ParametersHolder) -> TimestampResolverFactory = { _, _ ->
    TimestampResolverFactory()
}
