/*
 * Factory lambda that builds a PlayerKeyHandler for one player View, supplied as an injection
 * parameter, and resolves its other dependencies from the scope.
 */
package app.di12

import android.view.View
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.ads.overlay.PlayerKeyHandler

/**
 * The caller must pass the View at parameter index 0; the same View also goes through parametersOf
 * into the lookup of the last constructor argument.
 */
internal val ControlsBinderFactory: Function2<
    Scope,
    ParametersHolder,
    PlayerKeyHandler,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        val playerView: View = parametersHolder.elementAt(0, View::class)
        PlayerKeyHandler(
            playerView,
            scope.get(),
            scope.get(),
            scope.get(null) { parametersOf(playerView) },
        )
    }
