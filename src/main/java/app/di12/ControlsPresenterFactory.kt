/*
 * Factory lambda that constructs a ControlsPresenter from three scope-resolved dependencies, whose
 * types are inferred from the constructor; injection parameters are ignored.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import overlay.ControlsPresenter

internal val ControlsPresenterFactory: Function2<
    Scope,
    ParametersHolder,
    ControlsPresenter,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        ControlsPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
