/*
 * Creates a new UuidIdGenerator on each call and exposes it only as IdGenerator.
 */
package app.di12

import app.identity.IdGenerator
import app.identity.UuidIdGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DefaultPlaybackDefinition: Function2<Scope, ParametersHolder, IdGenerator> = { scope, p ->
    UuidIdGenerator()
}
