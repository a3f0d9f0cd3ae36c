// Jobs of the player (PlayerActivity, opened by the nav graph's player deep link): after the page's video it offers the
// next one (VideoContainerPresenter asks the content API's nextVideos and queues the answer in the session's
// playlist), and a video that the session's packages don't cover is refused with the player's own message.
package com.cytario.tourmalet.watchfeature.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.views
import com.veltavo.errors.ErrorView
import com.veltavo.playerview.DiscoveryPlayerView
import host.DeviceRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(DeviceRunner::class)
class PlayerUpNextTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    // As in a new process, the player's Koin starts empty: an earlier test's player session (its playlist) stays there.
    @Before fun resetPlayerKoin() = app.di12.KoinHolder.stopKoin()

    // Each test's App starts its own Koin; the singletons of the last one's must not outlive it.
    @After fun closeKoin() = app.di11.KoinSetup.koinApplication.close()

    /** Errors that escape on the main thread: on a device each one ends the process. */
    private val crashes = CopyOnWriteArrayList<Throwable>()
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    @Before fun recordCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    @After fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previousHandler)

    /** Opens the player page of [route] as the app does (its deep link) and waits for the player view's presenter. */
    private fun openPlayer(route: String): DiscoveryPlayerView {
        val app = RuntimeEnvironment.getApplication()
        val intent = PlayerPages.deepLink(route)
        // An online device: its active network reaches the internet, validated.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        return PlayerPages.open(intent)!!
    }

    @Test
    fun theNextVideoOfTheCollectionIsQueuedAfterThePlayingOne() {
        val session = PlayerPages.mediaView(openPlayer("/player/videos/stage-1-highlights")).discoveryPlayer
        val playlist = session.getPlaylist()
        assertNotNull(await { playlist.takeIf { it.itemCount == 2 } })
        assertEquals(0, playlist.currentIndex)
        assertEquals("video-2", playlist.getItemAt(1).mediaId)
        assertEquals("mountain-stage-live", playlist.getItemAt(1).metadata?.title)
    }

    @Test
    fun aPlusVideoWithoutSubscriptionIsRefusedWithThePlayersMessage() {
        val playerView = openPlayer("/player/videos/climb-the-giants")
        val errorView = await { views(playerView).filterIsInstance<ErrorView>().singleOrNull()?.takeIf { it.visibility == View.VISIBLE } }
        val texts = views(errorView!!).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "Access to this video was refused." in texts)
        assertNull(PlayerPages.mediaView(playerView).player?.currentMediaItem)
        // The refusal hands on to the purchase flow: the presenter builds its purchase view model (never
        // configured here, so nothing can be bought) without an error escaping.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }
}
