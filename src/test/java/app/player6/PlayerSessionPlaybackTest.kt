// Job: the player session (app.player6.PlayerSession from KoinHolder's "playerSession" scope) playing, through its playlist
// and the playlist's source (PlaybackSourceImpl), the HLS stream that the content server's playback info names.
package app.player6

import android.app.Application
import app.di12.KoinHolder
import app.di12.playerScope
import app.environment3.EnvironmentUrls
import app.media.MediaItem
import com.veltavo.player.cast.CastStubInitializer
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import player.model.PlayerEvent
import java.util.concurrent.TimeUnit

/** KoinHolder needs only the application context; the cast layer's Koin starts from its init provider, as at process start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerSessionPlaybackTest {

    private val events = mutableListOf<PlayerEvent>()
    private lateinit var session: PlayerSession

    @Before
    fun start() {
        Robolectric.setupContentProvider(CastStubInitializer::class.java, "com.cytario.tourmalet.caststubinitializer")
        ContentServer.start()
        session = KoinHolder.getOrInitKoin(RuntimeEnvironment.getApplication())
            .getOrCreateScope("playerSession", playerScope).get()
        session.observePlayerEvents().subscribe { events.add(it) }
    }

    @After
    fun stop() {
        ContentServer.stop()
        KoinHolder.stopKoin()
    }

    /** Queues the item on the session's playlist and loads it, as DiscoveryPlayerView.loadMediaItems does. */
    private fun play(path: String) = session.getPlaylist().run {
        addAllItems(listOf(MediaItem(EnvironmentUrls.LOCAL_SERVER + path, "video-1", mediaType = MediaItem.StreamType.HLS.typeId())))
        loadCurrentItem(autoPlay = true)
    }

    /** Runs the main looper (and with it the player's clock) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    private fun errors() = events.filterIsInstance<PlayerEvent.VideoError>()

    @Test
    fun theSessionPlaysTheServedStreamAndAStopEndsIt() {
        play("streams/stage-1-highlights.m3u8")
        idleUntil { session.getCurrentPositionMs() > 2_000 }

        assertTrue(session.isPlaying())
        assertTrue(PlayerEvent.SourceChanged in events)
        assertEquals(emptyList<PlayerEvent>(), errors())

        session.stop(true)
        ShadowLooper.idleMainLooper()
        assertFalse(session.isPlaying())
        assertEquals(PlayerEvent.Released, events.last())
    }

    @Test
    fun aStreamErrorNoRecoveryHandlesStopsThePlayback() {
        // The server answers this path with an image, which no recovery handles.
        play("img/stage-1-highlights.m3u8")
        idleUntil { errors().isNotEmpty() && events.last() == PlayerEvent.Released }

        assertFalse(errors().single().isHandled)
        assertEquals(PlayerEvent.Released, events.last())
        assertFalse(session.isPlaying())
    }

    @Test
    fun anHttpFailureIsRetriedThreeTimesAndNeverStopsThePlayback() {
        play("streams/no-such-video.m3u8")
        idleUntil { errors().size >= 4 }
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // Each failure re-prepares the player until the playlist handler's three retries are used up;
        // the fourth is left handled and unreported, and the session goes on without a stop.
        assertEquals(4, errors().size)
        assertTrue(errors().all { it.isHandled })
        assertFalse(errors().last().shouldBeReported)
        assertFalse(PlayerEvent.Released in events.dropWhile { it !is PlayerEvent.VideoError })
    }
}
