// Job: a Watch tile's video page (LunaContentFragment, the server's hero page of the tile's video) and its hero's play
// button (HeroStandaloneView): a guest's tap opens sign-in (ContentUrls.signInUrl, the nav graph's
// sign-in link), a member's tap opens the player; and a member whose subscription covers a plus video plays it from
// the Watch tab's play tile (the player's Sonic session is hers: the sign-in's token handed to Luna).
package com.cytario.tourmalet.watchfeature.ui

import android.view.View
import app.binding2.SocialSignInBinding
import app.environment3.EnvironmentUrls
import app.tiles.HeroStandaloneView
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.signInForm
import com.cytario.tourmalet.accountfeature.submit
import com.cytario.tourmalet.watchfeature.luna.ui.widget.RaceActionButtonView
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import com.cytario.tourmalet.watchfeature.ui.luna.LunaContentFragment
import host.DeviceRunner
import host.SocialScreens
import lunaidentity.LunaIdentifier
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A tall phone's screen: each page's rails and cards stand in it, the info tiles taller than a small screen's room. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class VideoPageTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    // As in a new process, the player's Koin starts empty; the app's Koin singletons end with the test's App.
    @Before fun resetPlayerKoin() = app.di12.KoinHolder.stopKoin()
    @After fun closeKoin() = app.di11.KoinSetup.koinApplication.close()

    /** Anna (her stored subscription covers the plus films), signed in by the menu's sign-in form, back on the feed. */
    private fun anna() = SocialScreens().apply {
        val form = SocialSignInBinding.bind(signInForm().requireView())
        submit(form.emailInput to form.passwordInput, "anna@example.com", "climb-2024", form.registerButton)
        SocialScreens.await { nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } } ?: error("not signed in")
    }

    /** The play button of the video page that the home tab's first race highlight opens, once the page has loaded. */
    private fun playButton(watch: WatchTab): RaceActionButtonView {
        watch.tapTile(LunaIdentifier.GCN_PLUS_HOME, "Race highlights", 0)
        val page = watch.screens.screen<LunaContentFragment>()
        val hero = SocialScreens.await { WatchTab.views(page.view).filterIsInstance<HeroStandaloneView>().firstOrNull() }!!
        // The page's loading has ended: neither its own spinner nor the page loader's stays over the hero.
        val spinners = WatchTab.views(page.view).filter { it.id == watchfeature.R.id.progressSpinner }
        assertEquals(2, spinners.size)
        assertTrue(SocialScreens.await { spinners.none(View::isShown).takeIf { it } } == true)
        return WatchTab.views(hero).filterIsInstance<RaceActionButtonView>().single().takeIf { it.isShown }!!
    }

    @Test
    fun aGuestsPlayOnTheVideoPageOpensSignIn() {
        val watch = WatchTab()
        playButton(watch).performClick()

        assertEquals(R.id.signInFragment, SocialScreens.await { watch.screens.nav.currentDestination?.id?.takeIf { it == R.id.signInFragment } })
    }

    @Test
    fun aMembersPlayOnTheVideoPageOpensThePlayer() {
        val watch = WatchTab(anna())
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit
        playButton(watch).performClick()

        val intent = SocialScreens.await { shadowOf(app).nextStartedActivity }
        assertEquals(PlayerActivity::class.java.name, intent?.component?.className)
        assertEquals(R.id.lunaContentFragment, watch.screens.nav.currentDestination?.id)
    }

    @Test
    fun aMemberWhoseSubscriptionCoversAPlusVideoPlaysItFromThePlayTile() {
        val intent = WatchTab(anna()).startedByTile(LunaIdentifier.GCN_PLUS, "Play now", 1)

        val mediaView = PlayerPages.mediaView(PlayerPages.open(intent!!)!!)
        assertEquals("video-3", await { mediaView.discoveryPlayer.getCurrentItem() }?.mediaId)
        val streamUri = await { mediaView.player?.currentMediaItem?.localConfiguration?.uri }
        assertEquals(EnvironmentUrls.LOCAL_SERVER + "streams/climb-the-giants.m3u8", streamUri.toString())
    }
}
