/*
 * Builds the ContentRatingPresenter behind OverlayContract: the view comes from the caller's
 * parameter 0, one dependency from the current scope, and one from the "playerSession" scope,
 * which is created on first use.
 */
package app.di12

import app.contentrating.ContentRatingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import overlay.OverlayContract

internal object MediaAdapterFactory : (Scope, ParametersHolder) -> OverlayContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OverlayContract =
        ContentRatingPresenter(
            parameters.elementAt(0, OverlayContract.OverlayView::class),
            scope.get(),
            scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).get(),
        )
}
