/*
 * Returns a new SavedPlaybackState built with no arguments, ignoring the scope and the parameters.
 */
package app.di12

import app.player6.SavedPlaybackState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SavedPlaybackStateDefinition: (Scope, ParametersHolder) -> SavedPlaybackState = { _, _ ->
    SavedPlaybackState()
}
