// Job: PlayerActivity, opened as the program opens it (the nav graph's player deep link,
// ContentUrls.lunaUrl(PageRoute.PlayerPage(route))), shows a player for a content-server video: the player view's
// presenter (DiscoveryPlayerViewPresenter, from the player's Koin definitions) is attached, the session's playlist
// holds the page's video, and the player plays the stream that the server's playback info names for it.
package com.cytario.tourmalet.watchfeature.ui

import app.environment3.EnvironmentUrls
import app.navigation.ContentUrls
import app.navigation.PageRoute
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(DeviceRunner::class)
class PlayerActivityTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        // Closing the app's Koin drops the singletons its modules hold (Luna's started flag among them), which
        // would otherwise outlive this App into the next test class.
        @JvmStatic @AfterClass fun stopServer() {
            contentserver.ContentServer.stop()
            app.di11.KoinSetup.koinApplication.close()
        }
    }

    @Test
    fun thePlayerDeepLinkOpensThePlayerWhichPlaysThePagesVideo() {
        val intent = PlayerPages.deepLink("/player/videos/stage-1-highlights")
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)

        // Luna starts, the player page's player component builds the player view, its presenter attaches to the
        // view's lifecycle and the session's playlist takes the page's video.
        val playerView = PlayerPages.open(intent)
        assertNotNull(playerView)
        val mediaView = PlayerPages.mediaView(playerView!!)
        val session = mediaView.discoveryPlayer
        val item = await { session.getCurrentItem() }
        assertEquals("stage-1-highlights", item?.metadata?.title)
        assertEquals("video-1", item?.mediaId)

        // The session asks the content server for the video's playback info (a free package, the app's anonymous
        // session) and hands the stream it names to the player, which plays it.
        val streamUri = await { mediaView.player?.currentMediaItem?.localConfiguration?.uri }
        assertEquals(EnvironmentUrls.LOCAL_SERVER + "streams/stage-1-highlights.m3u8", streamUri.toString())
        assertNotNull(await { session.takeIf { it.getCurrentPositionMs() > 1_000 } })
        assertTrue(session.isPlaying())
    }
}
