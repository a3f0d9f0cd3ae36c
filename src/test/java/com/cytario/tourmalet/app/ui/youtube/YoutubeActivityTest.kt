// Job: a feed card's YouTube video played, from the program's start: the card's play hands its VideoDirection to the feed
// page (FeedPage.navigate, as FeedCardsModelBuilder's YouTube model does), whose show-video action (the nav graph's
// action_show_youtube_video) starts YoutubeActivity, which embeds the video.
package com.cytario.tourmalet.app.ui.youtube

import android.webkit.WebView
import app.navigation2.NavigationDirection
import com.cytario.tourmalet.socialfeature.ui.view.FeedPage
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(DeviceRunner::class)
class YoutubeActivityTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    @Test
    fun aFeedCardsVideoOpensThePlayerThatEmbedsIt() {
        val screens = SocialScreens()
        val page = SocialScreens.await { screens.host.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedPage>().firstOrNull { it.view != null } } ?: error("no feed page")
        page.navigate(NavigationDirection.VideoDirection("dQw4"))
        val intent = shadowOf(screens.main).nextStartedActivity
        assertEquals(YoutubeActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
        val webView = activity.window.decorView.findViewById<WebView>(com.cytario.tourmalet.R.id.youtube_player_container)
        val loaded = shadowOf(webView).lastLoadData
        assertEquals(true, webView.settings.javaScriptEnabled)
        assertEquals("text/html", loaded.mimeType)
        assertEquals("<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/dQw4\" />", loaded.data)
    }
}
