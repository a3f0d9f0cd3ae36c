/*
 * Returns a fresh PlaybackMetadataBuilder on each call, made with no arguments and no scope
 * lookups.
 */
package app.di13

import app.errors5.PlaybackMetadataBuilder
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmptyAdapterFactory : Function2<Scope, DefinitionParameters, PlaybackMetadataBuilder> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlaybackMetadataBuilder = PlaybackMetadataBuilder()
}
