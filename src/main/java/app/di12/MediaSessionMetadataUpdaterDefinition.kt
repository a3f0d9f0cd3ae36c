/*
 * Builds a MediaSessionMetadataUpdater whose only dependency, the player time conversion utility,
 * is resolved by type from the scope.
 */
package app.di12

import app.mediasession.MediaSessionMetadataUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MediaSessionMetadataUpdaterDefinition: (Scope, ParametersHolder) -> MediaSessionMetadataUpdater = { scope, _ ->
    MediaSessionMetadataUpdater(
        playerTimeConversionUtil = scope.get()
    )
}
