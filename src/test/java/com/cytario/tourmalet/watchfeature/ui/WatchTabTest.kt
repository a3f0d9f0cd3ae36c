// Job: the bottom bar's Watch tab (WatchLandingFragment; its tabs' WatchTabbedContentFragment pages load the content
// server's pages through Luna, each tab the landing route that the server's configuration names for it), and a page's
// tile, which opens the video's own page by the code's link (WatchViewModel: ContentUrls.lunaUrl, the nav graph's Luna
// page, LunaContentFragment: the server's page at the tile's route, whose hero shows the video); a play tile (the
// small-landscape-info-playback template) opens the player by its /player route (the nav graph's player link,
// PlayerActivity), which plays what the user's packages cover and refuses the rest; the Racing page's race directory card
// (the server's race-directory-placeholder collection: DalnoLorView) opens the directory (DalnoLorFragment) by its link.
package com.cytario.tourmalet.watchfeature.ui

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.environment3.EnvironmentUrls
import app.tiles.DalnoLorView
import app.tiles.HeroStandaloneView
import app.watch3.WatchTabbedContentFragment
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import com.cytario.tourmalet.watchfeature.ui.dalnolor.DalnoLorFragment
import com.cytario.tourmalet.watchfeature.ui.luna.LunaContentFragment
import com.veltavo.errors.ErrorView
import host.DeviceRunner
import host.SocialScreens
import lunaidentity.LunaIdentifier
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import testing.ComposeTree
import watchfeature.R
import java.util.concurrent.CopyOnWriteArrayList

/** A tall phone's screen: each page's rails and cards stand in it, the info tiles taller than a small screen's room. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class WatchTabTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    // As in a new process, the player's Koin starts empty; the app's Koin singletons end with the test's App.
    @Before fun resetPlayerKoin() = app.di12.KoinHolder.stopKoin()
    @After fun closeKoin() = app.di11.KoinSetup.koinApplication.close()

    /** Errors that escape on the main thread: on a device each one ends the process. */
    private val crashes = CopyOnWriteArrayList<Throwable>()
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    @Before fun recordCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    @After fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previousHandler)

    @Test
    fun theWatchTabShowsTheServersPagesAndATileOpensItsVideosPage() {
        val watch = WatchTab()
        // Each tab shows its page: the page's collections, each with its videos.
        assertEquals(listOf("Race highlights" to 2, "Films" to 1), WatchTab.rails(watch.page(LunaIdentifier.GCN_PLUS_HOME).requireView()))
        assertEquals(listOf("Films" to 1, "Play now" to 2), WatchTab.rails(watch.page(LunaIdentifier.GCN_PLUS).requireView()))
        assertEquals(listOf("Race highlights" to 2), WatchTab.rails(watch.page(LunaIdentifier.RACE_TV).requireView()))
        // My list (no saved videos here) reloads its page at each start, before its own Luna start has run: its error stays hidden.
        val myList = watch.landing.childFragmentManager.fragments.filterIsInstance<WatchTabbedContentFragment>().first { it.identifier == LunaIdentifier.MY_LIST }
        SocialScreens.await<Unit> { null }
        assertTrue(myList.binding.composeView.visibility != View.VISIBLE)
        // A guest's My list (the page's my-list rail, no saved videos) offers sign-in.
        val myListPage = watch.page(LunaIdentifier.MY_LIST).requireView()
        assertNotNull(SocialScreens.await { WatchTab.views(myListPage).filterIsInstance<ComposeView>()
            .firstOrNull { it.isShown && "Sign in to see your list" in ComposeTree(it).texts() } })
        // A tile's time row gives the video's duration with its unit.
        val tile = watch.tile(LunaIdentifier.GCN_PLUS_HOME, "Race highlights", 0).texts()
        assertTrue(tile.toString(), "12 min" in tile)

        watch.tapTile(LunaIdentifier.GCN_PLUS_HOME, "Race highlights", 0)
        val page = watch.screens.screen<LunaContentFragment>()
        // The tile's route (the content mapper's hero route of the video's own route).
        assertTrue(page.args.route, page.args.route.endsWith("/videos/stage-1-highlights"))
        assertEquals(LunaIdentifier.GCN_PLUS_HOME.origin, page.args.screenOrigin)
        // The page is the tile's video page: its hero shows the video (the server's page at that route), with no error.
        val hero = SocialScreens.await { WatchTab.views(page.view).filterIsInstance<HeroStandaloneView>().firstOrNull() }
        assertTrue(SocialScreens.texts(page.view).toString(), "Stage 1 highlights" in SocialScreens.texts(hero))
        assertEquals(emptyList<View>(), WatchTab.views(page.view).filter { it.isShown && (it is ErrorView || it.id == R.id.landingError) })
    }

    @Test
    fun aPlayTileOpensThePlayerWhichPlaysAVideoThePackagesCover() {
        // The race highlights are free: the guest's session covers them.
        val intent = WatchTab().startedByTile(LunaIdentifier.GCN_PLUS, "Play now", 0)
        assertEquals(PlayerActivity::class.java.name, intent?.component?.className)

        val mediaView = PlayerPages.mediaView(PlayerPages.open(intent!!)!!)
        assertEquals("video-1", await { mediaView.discoveryPlayer.getCurrentItem() }?.mediaId)
        val streamUri = await { mediaView.player?.currentMediaItem?.localConfiguration?.uri }
        assertEquals(EnvironmentUrls.LOCAL_SERVER + "streams/stage-1-highlights.m3u8", streamUri.toString())
        assertNotNull(await { mediaView.discoveryPlayer.takeIf { it.getCurrentPositionMs() > 1_000 } })
    }

    @Test
    fun aPlayTileOfAVideoNoPackageCoversOpensThePlayersRefusal() {
        val watch = WatchTab()
        val playerView = PlayerPages.open(watch.startedByTile(LunaIdentifier.GCN_PLUS, "Play now", 1)!!)!!
        val errorView = await { PlayerPages.views(playerView).filterIsInstance<ErrorView>().singleOrNull()?.takeIf { it.visibility == View.VISIBLE } }
        val texts = PlayerPages.views(errorView!!).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "Access to this video was refused." in texts)
        assertNull(PlayerPages.mediaView(playerView).player?.currentMediaItem)
        // The refusal hands on to the purchase flow (never configured here, so nothing can be bought) without an error escaping.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }

    @Test
    fun theRacingPagesDirectoryCardOpensTheRaceDirectory() {
        val watch = WatchTab()
        val page = watch.page(LunaIdentifier.RACE_TV)
        val card = SocialScreens.await { WatchTab.views(page.view).filterIsInstance<DalnoLorView>().firstOrNull() }
        SocialScreens.tap(card ?: error("no race directory card"), "See all races")
        val directory = watch.screens.screen<DalnoLorFragment>()
        val shown = SocialScreens.awaitTexts({ directory.requireView() }) { "Upcoming" in it }
        assertTrue(shown.toString(), "Previous" in shown && "Upcoming" in shown)
    }
}
