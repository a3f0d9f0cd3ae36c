/*
 * Creates a fresh PlaylistItemTracker with no dependencies; neither the scope nor the parameters
 * are read.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player3.PlaylistItemTracker

internal object DefaultStateFactory : (Scope, ParametersHolder) -> PlaylistItemTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PlaylistItemTracker()
}
