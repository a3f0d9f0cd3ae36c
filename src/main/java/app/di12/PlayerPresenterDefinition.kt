/*
 * Koin definition creating a DiscoveryPlayerViewPresenter, exposed as PlayerViewController
 * (aliased PlayerViewPresenter), from four positional injection parameters and an
 * ExoPlayerLifecycleObserver taken from the shared player-session scope.
 */
package app.di12

import android.content.Context
import app.ads.overlay2.AdOverlayPresenter
import app.playback2.Playlist
import app.player5.AdPluginController
import app.player5.PlayerViewController as PlayerViewPresenter
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerPresenterDefinition : Function2<Scope, DefinitionParameters, PlayerViewPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlayerViewPresenter {
        // Callers must pass Context, AdPluginController, Playlist and AdOverlayPresenter at
        // indexes 0 to 3, the last being an AdOverlayPresenter such as PlayerDefinition builds.
        val context = p2.elementAt(0, Context::class) as Context
        val playerView = p2.elementAt(1, AdPluginController::class) as AdPluginController
        val playlistProvider = p2.elementAt(2, Playlist::class) as Playlist
        val playerAdManager = p2.elementAt(3, AdOverlayPresenter::class) as AdOverlayPresenter
        // Uses the same playerSession scope id as PlayerDefinition, so both read from one scope
        // instance and share its objects.
        val lifecycleObserver = p1.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).get(ExoPlayerLifecycleObserver::class, null, null) as ExoPlayerLifecycleObserver
        return DiscoveryPlayerViewPresenter(context, playerView, playlistProvider, playerAdManager, lifecycleObserver)
    }
}
