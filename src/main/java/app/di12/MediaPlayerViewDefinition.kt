/*
 * Koin definition building a FullScreenHandler from a caller-supplied DiscoveryMediaPlayerView and
 * the scope's FullScreenStateSaver, which ViewDefinition can provide.
 */
package app.di12

import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.FullScreenStateSaver
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaPlayerViewDefinition : Function2<Scope, DefinitionParameters, FullScreenHandler> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FullScreenHandler {
        // The view must be the first injection parameter; the saver is resolved from the scope,
        // not passed in.
        return FullScreenHandler(p2.elementAt(0, DiscoveryMediaPlayerView::class) as DiscoveryMediaPlayerView, p1.get(FullScreenStateSaver::class, null, null) as FullScreenStateSaver)
    }
}
