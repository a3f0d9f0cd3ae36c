// Job: the bottom bar's Watch tab (WatchLandingFragment; its tabs' WatchTabbedContentFragment pages load the content
// server's pages through Luna, each tab the landing route that the server's configuration names for it), and a page's
// tile, which opens the video's own page by the code's link (WatchViewModel: ContentUrls.lunaUrl, the nav graph's Luna
// page, LunaContentFragment).
package com.cytario.tourmalet.watchfeature.ui

import com.cytario.tourmalet.watchfeature.ui.luna.LunaContentFragment
import host.DeviceRunner
import lunaidentity.LunaIdentifier
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(DeviceRunner::class)
class WatchTabTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    // The app's Koin singletons end with the test's App.
    @After fun closeKoin() = app.di11.KoinSetup.koinApplication.close()

    @Test
    fun theWatchTabShowsTheServersPagesAndATileOpensItsVideosPage() {
        val watch = WatchTab()
        // Each tab shows its page: the page's collections, each with its videos.
        assertEquals(listOf("Race highlights" to 2, "Films" to 1), WatchTab.rails(watch.page(LunaIdentifier.GCN_PLUS_HOME).requireView()))
        assertEquals(listOf("Films" to 1), WatchTab.rails(watch.page(LunaIdentifier.GCN_PLUS).requireView()))
        assertEquals(listOf("Race highlights" to 2), WatchTab.rails(watch.page(LunaIdentifier.RACE_TV).requireView()))

        watch.tapTile(LunaIdentifier.GCN_PLUS_HOME, "Race highlights", 0)
        val page = watch.screens.screen<LunaContentFragment>()
        // The tile's route (the content mapper's hero route of the video's own route).
        assertTrue(page.args.route, page.args.route.endsWith("/videos/stage-1-highlights"))
        assertEquals(LunaIdentifier.GCN_PLUS_HOME.origin, page.args.screenOrigin)
    }
}
