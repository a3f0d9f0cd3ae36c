/*
 * Factory lambda that exposes ButtonsBinder under the ViewBinder type, so consumers asking for
 * ViewBinder receive this implementation, built from one scope dependency.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ads.overlay.ButtonsBinder
import app.ads.overlay.ViewBinder

internal val OverlayPresenterFactory: Function2<
    Scope,
    ParametersHolder,
    ViewBinder,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        ButtonsBinder(scope.get())
    }
