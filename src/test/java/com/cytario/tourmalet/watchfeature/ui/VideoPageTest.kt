// Job: a Watch tile's video page (LunaContentFragment, the server's hero page of the tile's video) and its hero's play
// button (HeroStandaloneView): a guest's tap opens sign-in (ContentUrls.signInUrl, the nav graph's
// sign-in link), a member's tap opens the player; and a member whose subscription covers a plus video plays it from
// the Watch tab's play tile (the player's Sonic session is hers: the sign-in's token handed to Luna); a member's My list
// button adds the page's video to her list on the server (users/me/favorites), which the My list tab shows, and removes it;
// a guest's My list tap shows a snackbar whose Sign in (HeroStandaloneView's link, the nav graph's) opens sign-in, and
// back on the page her My list taps go out with her token (LunaContentFragment hands it to Luna when the page comes back).
package com.cytario.tourmalet.watchfeature.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import app.binding2.SocialSignInBinding
import app.environment3.EnvironmentUrls
import app.tiles.HeroStandaloneView
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment
import com.cytario.tourmalet.accountfeature.signInForm
import com.cytario.tourmalet.accountfeature.submit
import com.cytario.tourmalet.watchfeature.luna.ui.widget.RaceActionButtonView
import com.cytario.tourmalet.watchfeature.ui.PlayerPages.await
import com.cytario.tourmalet.watchfeature.ui.luna.LunaContentFragment
import com.google.android.material.snackbar.SnackbarContentLayout
import host.DeviceRunner
import host.SocialScreens
import lunaidentity.LunaIdentifier
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
    private fun playButton(watch: WatchTab, rail: String = "Race highlights", index: Int = 0): RaceActionButtonView {
        watch.tapTile(LunaIdentifier.GCN_PLUS_HOME, rail, index)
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
    fun aGuestsMyListSnackbarOffersSignInWhereAnnaSignsIn() {
        val watch = WatchTab()
        myListButton(watch, "Race highlights", 0).performClick()
        val snackbar = SocialScreens.await { SocialScreens.all(watch.screens.main.window.decorView).filterIsInstance<SnackbarContentLayout>().firstOrNull { it.isShown } }!!
        assertEquals(watch.screens.main.getString(R.string.alertMessageMustSignIn), snackbar.messageView.text.toString())
        snackbar.actionView.performClick()

        val form = SocialSignInBinding.bind(watch.screens.screen<SignInFragment>().requireView())
        watch.screens.submit(form.emailInput to form.passwordInput, "anna@example.com", "climb-2024", form.registerButton)
        // Signed in, she is back on the video page: the sign-in's default destination (the feed) closes it.
        assertEquals(R.id.lunaContentFragment, SocialScreens.await { watch.screens.nav.currentDestination?.id?.takeIf { it == R.id.lunaContentFragment } })
        assertEquals("uid-anna", SocialScreens.auth.currentUser?.uid)

        // On that page her My list taps add the video to her list on the server, take it out and add it again.
        val hero = SocialScreens.await { WatchTab.views(watch.screens.screen<LunaContentFragment>().view).filterIsInstance<HeroStandaloneView>().firstOrNull() }!!
        // Her subscriptions have reached the hero: the guest's call to action, whose tap only asks to sign in, is gone.
        val guestCta = watch.screens.main.getString(R.string.liveCta)
        assertNotNull(SocialScreens.await { WatchTab.views(hero).filterIsInstance<RaceActionButtonView>().singleOrNull()?.takeIf { guestCta !in SocialScreens.texts(it) } })
        val button = SocialScreens.await { WatchTab.views(hero).filterIsInstance<Button>().firstOrNull { it.id == R.id.confirmButton && it.isShown } }!!
        for (expected in listOf(true, false, true)) {
            button.performClick()
            assertNotNull(SocialScreens.await { button.takeIf { added(it) == expected } })
        }
        // The My list tab lists it (beside what an earlier test left in her list).
        back(watch)
        assertNotNull(SocialScreens.await {
            val tiles = WatchTab.rails(watch.page(LunaIdentifier.MY_LIST).requireView()).single().second
            (0 until tiles).flatMap { watch.tile(LunaIdentifier.MY_LIST, "My list", it).texts() }.takeIf { "Stage 1 highlights" in it }
        })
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

    /** The My list button of the video page that tile [index] of [rail] on the home tab opens, once it shows the video's state. */
    private fun myListButton(watch: WatchTab, rail: String, index: Int): Button {
        playButton(watch, rail, index)
        val hero = WatchTab.views(watch.screens.screen<LunaContentFragment>().view).filterIsInstance<HeroStandaloneView>().single()
        return WatchTab.views(hero).filterIsInstance<Button>().single { it.id == R.id.confirmButton && it.isShown }
    }

    /** Whether [button] shows the added (favourited) drawable. */
    private fun added(button: Button) = (button.compoundDrawables[1] as? GradientDrawable)?.color?.defaultColor == 0xFF43A047.toInt()

    /** Back from the video page to the Watch tab, once its view is there again. */
    private fun back(watch: WatchTab) {
        watch.screens.nav.popBackStack(R.id.watchLandingFragment, false)
        SocialScreens.await { watch.landing.view }
    }

    /** The texts of the My list tab's tiles (back from the video page), once the tab shows [count] of them. */
    private fun myList(watch: WatchTab, count: Int): List<String> {
        back(watch)
        val page = watch.page(LunaIdentifier.MY_LIST)
        SocialScreens.await { WatchTab.rails(page.requireView()).takeIf { it == listOf("My list" to count) } }
        return (0 until count).flatMap { watch.tile(LunaIdentifier.MY_LIST, "My list", it).texts() }
    }

    @Test
    fun aMembersMyListTapsAddAndRemoveVideosOnHerMyList() {
        val watch = WatchTab(anna())
        val first = myListButton(watch, "Race highlights", 0)
        assertFalse(added(first))
        first.performClick()
        assertNotNull(SocialScreens.await { first.takeIf(::added) })
        back(watch)
        myListButton(watch, "Films", 0).performClick()
        val both = myList(watch, 2)
        assertTrue(both.toString(), "Stage 1 highlights" in both && "Climb the giants" in both)

        // Reopened, the page shows the stored favourite; a tap removes it and the other stays.
        val button = myListButton(watch, "Race highlights", 0)
        assertTrue(SocialScreens.await { added(button).takeIf { it } } == true)
        button.performClick()
        assertNotNull(SocialScreens.await { button.takeUnless(::added) })
        val left = myList(watch, 1)
        assertTrue(left.toString(), "Climb the giants" in left && "Stage 1 highlights" !in left)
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
