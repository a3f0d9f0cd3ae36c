// The player (PlayerActivity, opened by the nav graph's player deep link) offers the next video after the page's
// (VideoContainerPresenter asks the content API's nextVideos and queues the answer in the session's playlist); its play
// and its refusal of a video no package covers are WatchTabTest's, from the Watch tab's play tiles.
package com.cytario.tourmalet.watchfeature.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import com.veltavo.playerview.DiscoveryPlayerView
import host.DeviceRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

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
}
