// Job: the player's Koin graph (KoinHolder): the "playerSession" scope the player classes open resolves what
// PlayerSession and DiscoveryPlayerView fetch from it, and its player events reach the scope's one state bus.
package app.di12

import android.app.Application
import android.net.Uri
import app.media.MediaItem
import app.player2.BehaviorStateHolder
import app.player6.PlayerEventHandler
import app.state3.AppState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import network.MobileNetworkCallback
import network.StreamNetworkPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import player.model.PlayerEvent
import track.TrackController

/** KoinHolder needs only the application context, so a plain Application hosts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerScopeTest {

    private val koin = KoinHolder.getOrInitKoin(RuntimeEnvironment.getApplication())
    private val scope = koin.getOrCreateScope("playerSession", playerScope)

    @After
    fun stop() = KoinHolder.stopKoin()

    @Test
    fun eachPlayerIsNewAndBuiltOnTheScopesOneTrackSelector() {
        val player = scope.get<ExoPlayer>()
        val second = scope.get<ExoPlayer>()

        assertNotSame(player, second)
        assertSame(scope.get<DefaultTrackSelector>(), player.trackSelector)
        assertSame(scope.get<DefaultTrackSelector>(), second.trackSelector)
        // PlayerSession's track controller, DiscoveryPlayerView's network pieces and the session's root lookups resolve too.
        scope.get<TrackController>()
        scope.get<StreamNetworkPolicy>()
        scope.get<MobileNetworkCallback>()
        assertSame(AppState, koin.get<AppState>())
        player.release(); second.release()
    }

    @Test
    fun theEventHandlersStatesReachTheBusTheSessionAndNetworkCallbackRead() {
        val handler = scope.get<PlayerEventHandler>()

        handler.onPlayerStateChanged(true, Player.STATE_BUFFERING)

        val bus = scope.get<BehaviorStateHolder<PlayerEvent>>(TypeQualifier(PlayerEvent::class))
        assertEquals(PlayerEvent.Started, bus.getValue())
    }

    @Test
    fun theSessionsMediaSourceIsBuiltForTheItemItIsGiven() {
        val item = MediaItem(contentUrl = "http://localhost/v/master.m3u8", mediaType = MediaItem.StreamType.HLS.typeId())

        val source = koin.get<MediaSource> { parametersOf(item) }

        assertEquals(Uri.parse(item.contentUrl), source.mediaItem.localConfiguration!!.uri)
    }
}
