// Job: the player page's session (PlayerSession, in the player's Koin graph, KoinHolder's "playerSession" scope) lasts
// as long as the page: leaving the page releases its player and ends the scope, so the next page plays on a new
// session. Then the session's error paths on the page's playback: an error no recovery handles stops the playback
// and shows the player's error; an HTTP failure of a stream is retried three times
// (PlaylistRecoveryHandler), and then the playlist loads the item again; an item whose resolve fails on the network
// shows the player's error and leaves the next item to play. Its play and its media source are WatchTabTest's. The
// player's controls (the overlay's controller layout, bound by app.ads.overlay.PlayerControlsView) take a finger's tap
// over the picture: Pause stops the position, Play plays on from it; a Stop action stops the playback. Their
// position text follows the playback, and a drag on their time bar (which holds the video's duration) seeks there.
// A player view bound with the settings control shown keeps its sound on (the mute follows showMute).
// Players are built here only by the page, after its Luna start, as the program builds them: an ExoPlayer built before
// the test JVM's first Luna start (its video renderer starts the library's process-wide frame-release Choreographer
// thread) leaves every later Watch tab of that JVM without its Luna pages under Robolectric.
package com.cytario.tourmalet.watchfeature.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.ads.overlay.PlayerControlsDispatcher
import app.di12.KoinHolder
import app.environment3.EnvironmentUrls
import app.media.MediaItem
import com.cytario.tourmalet.R
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import com.google.android.exoplayer2.Player
import com.veltavo.errors.ErrorView
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.DiscoveryPlayerView
import com.veltavo.playerview.PlayerConfig
import com.veltavo.playerview.PlayerViewAttributes
import contentserver.ContentServer
import host.DeviceRunner
import io.reactivex.Single
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import player.model.ChangeSource
import player.model.NextItemReason
import player.model.PlayerEvent
import quarano.QuaraNoResult
import quarano.QuaraNoSource
import time.format.TimeFormatter
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(DeviceRunner::class)
class PlayerSessionTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = ContentServer.stop()
    }

    // As in a new process, the player's Koin starts empty; the app's Koin singletons end with the test's App.
    @Before fun resetPlayerKoin() = KoinHolder.stopKoin()
    @After fun closeKoin() = app.di11.KoinSetup.koinApplication.close()

    private class Page(val activity: ActivityController<PlayerActivity>, val view: DiscoveryPlayerView) {
        val media: DiscoveryMediaPlayerView = PlayerPages.mediaView(view)
        val session = media.discoveryPlayer
        val events = mutableListOf<PlayerEvent>().also { events -> session.observePlayerEvents().subscribe { events.add(it) } }
        fun errors() = events.filterIsInstance<PlayerEvent.VideoError>()
    }

    /** The player page of the race highlights (its deep link, on an online device), once it has played a second. */
    private fun playingPage(): Page {
        val intent = PlayerPages.deepLink("/player/videos/stage-1-highlights")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val view = await {
            PlayerPages.views(activity.get().window.decorView).filterIsInstance<DiscoveryPlayerView>().firstOrNull()?.takeIf { it.isPresenterAttached() }
        }!!
        return Page(activity, view).also { page -> assertNotNull(await { page.session.takeIf { it.getCurrentPositionMs() > 1_000 } }) }
    }

    /** Runs the player's clock (the main looper's) in longer steps until [done] holds. */
    private fun playUntil(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * A finger's tap at the middle of [id]'s view on the page, through the window (a view over it would take it); with
     * [across], a drag across the view from the first to the last of these parts of its width.
     */
    private fun tap(page: Page, id: Int, vararg across: Float = floatArrayOf(0.5f)) {
        val view = PlayerPages.views(page.view).single { it.id == id && it.isShown }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = page.activity.get().window.decorView
        val time = SystemClock.uptimeMillis()
        val actions = listOf(MotionEvent.ACTION_DOWN) + List(across.size - 1) { MotionEvent.ACTION_MOVE } + MotionEvent.ACTION_UP
        actions.forEachIndexed { index, action ->
            val x = at[0] + view.width * across[minOf(index, across.size - 1)]
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + index, action, x, at[1] + view.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    /** The playing position after two seconds of the player's clock. */
    private fun positionAfterTwoSeconds(page: Page): Long {
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        return page.session.getCurrentPositionMs()
    }

    @Test
    fun thePlayersControlsPauseThePlaybackAndPlayItOnFromThere() {
        val page = playingPage()
        // The page's first tap closes the picture-in-picture tip that stands over the player.
        page.activity.get().window.decorView.findViewById<View>(R.id.tooltipPipOverlay)?.performClick()

        tap(page, R.id.PLAY_BUTTON)
        val pausedAt = page.session.getCurrentPositionMs()
        assertEquals(pausedAt, positionAfterTwoSeconds(page))
        assertFalse(page.session.isPlaying())

        tap(page, R.id.PAUSE_BUTTON)
        assertTrue(positionAfterTwoSeconds(page) > pausedAt + 1_000)
        assertTrue(page.session.isPlaying())
    }

    @Test
    fun thePositionOfThePlayersControlsMovesOnWithThePlaybackAndADragOnTheTimeBarSeeksThere() {
        val page = playingPage()
        val position = PlayerPages.views(page.view).single { it.id == R.id.EXO_POSITION && it.isShown } as TextView
        val shown = position.text.toString()
        positionAfterTwoSeconds(page)
        assertNotEquals(shown, position.text.toString())

        // From a tenth of the bar to its middle: the middle of the video (a bar without its duration takes no drag). Paused
        // first (its Play button), so the playback doesn't move the position on between the two reads below.
        page.activity.get().window.decorView.findViewById<View>(R.id.tooltipPipOverlay)?.performClick()
        tap(page, R.id.PLAY_BUTTON)
        tap(page, R.id.EXO_PROGRESS, 0.1f, 0.5f)
        assertEquals(page.session.getDurationMs() / 2.0, page.session.getCurrentPositionMs().toDouble(), 10_000.0)
        assertEquals(TimeFormatter.formatDuration(page.session.getCurrentPositionMs()), position.text.toString())
    }

    @Test
    fun theStopButtonOfThePlayersControlsStopsThePlayback() {
        val page = playingPage()
        page.activity.get().window.decorView.findViewById<View>(R.id.tooltipPipOverlay)?.performClick()
        tap(page, R.id.EXO_STOP)
        val stoppedAt = page.session.getCurrentPositionMs()
        assertEquals(stoppedAt, positionAfterTwoSeconds(page))
        assertFalse(page.session.isPlaying())
    }

    @Test
    fun aStopActionOfThePlayersControlsStopsThePlayback() {
        val page = playingPage()
        PlayerControlsDispatcher(page.session).dispatch(PlayerControlsDispatcher.Action.Stop)
        positionAfterTwoSeconds(page)
        assertEquals(Player.STATE_IDLE, page.media.player!!.playbackState)
        assertFalse(page.session.isPlaying())
    }

    @Test
    fun bindingThePlayerWithTheSettingsControlShownLeavesItsSoundOn() {
        val page = playingPage()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.showSettings, "true").build()
        page.session.attributes = PlayerViewAttributes(page.activity.get(), attrs)
        page.media.bind(page.activity.get(), PlayerConfig())
        assertEquals(1f, page.media.player!!.volume)
    }

    @Test
    fun leavingThePlayerEndsItsSessionAndTheNextPageGetsANewOne() {
        val page = playingPage()
        val player = page.media.player!!
        val scope = KoinHolder.getKoinInstance().getScope("playerSession")
        assertTrue(PlayerEvent.Started in page.events)

        // The back key finishes the page; the system then stops and destroys it.
        page.activity.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(page.activity.get().isFinishing)
        page.activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper()

        assertEquals(PlayerEvent.Released, page.events.last())
        assertFalse(page.session.isPlaying())
        assertTrue(scope.closed)
        assertTrue(KoinHolder.isKoinNotStarted())

        val next = playingPage()
        assertNotSame(page.session, next.session)
        assertNotSame(player, next.media.player)
        assertTrue(next.session.isPlaying())
    }

    /**
     * Hands the playing page, as its playlist takes an item with no service to resolve it, the stream at [path] next, and
     * plays it: the content server names only the streams that it serves, so no route of the program reaches a broken one.
     */
    private fun playNext(page: Page, path: String) = page.session.getPlaylist().run {
        service = null
        addItem(MediaItem(EnvironmentUrls.LOCAL_SERVER + path, "video-1", mediaType = MediaItem.StreamType.HLS.typeId()), currentIndex + 1)
        playNext(ChangeSource.USER, NextItemReason.USER)
    }

    @Test
    fun aStreamErrorNoRecoveryHandlesStopsThePlaybackAndShowsThePlayersError() {
        val page = playingPage()
        // The server answers this path with an image, which no recovery handles.
        playNext(page, "img/stage-1-highlights.m3u8")
        playUntil { page.errors().isNotEmpty() && page.events.last() == PlayerEvent.Released }

        assertFalse(page.errors().single().isHandled)
        assertEquals(PlayerEvent.Released, page.events.last())
        assertFalse(page.session.isPlaying())
        assertEquals(View.VISIBLE, PlayerPages.views(page.view).filterIsInstance<ErrorView>().single().visibility)
    }

    @Test
    fun anHttpFailureOfTheStreamIsRetriedThreeTimesAndThenThePlaylistLoadsTheItemAgain() {
        val page = playingPage()
        playNext(page, "streams/no-such-video.m3u8")
        playUntil { page.errors().size >= 4 }
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // Each failure re-prepares the player until the playlist handler's three retries are used up; the fourth is
        // handed to the playlist, which releases the player and loads the item again (handled and unreported).
        assertEquals(4, page.errors().size)
        assertTrue(page.errors().all { it.isHandled })
        assertFalse(page.errors().last().shouldBeReported)
        assertTrue(PlayerEvent.Released in page.events.dropWhile { it !is PlayerEvent.VideoError })
    }

    @Test
    fun anItemWhoseResolveFailsOnTheNetworkShowsTheErrorAndTheNextItemPlays() {
        val page = playingPage()
        // The playlist's resolver loses its connection on the current item, which the page loads again.
        page.session.getPlaylist().run {
            service = object : QuaraNoSource {
                override fun fetchPluginResult(mediaItem: MediaItem, wisteriaProperties: String?): Single<QuaraNoResult> =
                    Single.error(IOException("Network is unreachable"))
            }
            loadCurrentItem(autoPlay = true)
        }
        playUntil { page.errors().isNotEmpty() }

        playNext(page, "streams/climb-the-giants.m3u8")
        val streamUri = await { page.media.player?.currentMediaItem?.localConfiguration?.uri?.takeIf { "climb" in it.toString() } }
        assertEquals(EnvironmentUrls.LOCAL_SERVER + "streams/climb-the-giants.m3u8", streamUri.toString())
        assertNotNull(await { page.session.takeIf { it.isPlaying() } })
    }
}
