/*
 * Creates an AdCountdownPresenter for AdCountdownContract whose only input is the
 * AdCountdownContract.View2 the caller must pass as parameter 0; nothing is read from the scope.
 */
package app.di12

import app.ads.overlay3.AdCountdownContract
import app.ads.overlay3.AdCountdownPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewHolderFactory : (Scope, ParametersHolder) -> AdCountdownContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdCountdownContract =
        AdCountdownPresenter(
            parameters.elementAt(0, AdCountdownContract.View2::class),
        )
}
