// Jobs: the feed's card as the feed tab shows it (its title row, text and action row, below the tabs), and its Bookmark
// button: the bookmark toggle (ToggleBookmarkedStateUseCaseImpl, through the bookmark component) finds the card that the
// feed page cached, stores the bookmark under the rider's profile, and the profile's Bookmarks tab lists it. The title
// row's follow label, its options' Remove and Block (CardOptionsFragment), as the feed shows them after a pull to refresh, and a
// topic tab's posts.
package host

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.DetailRowBinding
import app.ui.models.DrawableRes
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.feed.options.CardOptionsFragment
import com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.BookmarksFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import com.cytario.tourmalet.socialfeature.ui.view.FeedPage
import com.google.android.material.snackbar.SnackbarContentLayout
import host.SocialScreens.Companion.all
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.core
import host.SocialScreens.Companion.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(DeviceRunner::class)
class FeedCardTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun bindings(view: View) = all(view).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }

    /**
     * The feed tab for [rider] (or the start's guest), once its top card (Cara's question) is bound. Right after an earlier
     * test class's app signed in another user, the first start here can show an empty feed: the app is then started again.
     */
    private fun feed(rider: String?, again: Boolean = true): Pair<SocialScreens, FeedFragment> {
        val screens = SocialScreens(rider = rider)
        val feed = screens.screen<FeedFragment>()
        val shown = awaitTexts({ feed.requireView() }) { "Which chain lube lasts longest in the rain?" in it }
        if (again && "Which chain lube lasts longest in the rain?" !in shown) return feed(rider, again = false)
        assertTrue(shown.toString(), await { bindings(feed.requireView()).filterIsInstance<ActionButtonsBinding>().firstOrNull() } != null)
        return screens to feed
    }

    private fun View.rect() = Rect().also { getGlobalVisibleRect(it) }

    @Test
    fun theTopCardShowsItsAuthorDateAndButtonWordsApartBelowTheTabs() {
        val (_, feed) = feed("uid-anna")
        val title = bindings(feed.requireView()).filterIsInstance<DetailRowBinding>().first()
        assertEquals("cara_sprints", title.titleView.text.toString())
        assertTrue(title.subtitleView.text.isNotBlank())
        assertFalse("the date over the name", Rect.intersects(title.titleView.rect(), title.subtitleView.rect()))
        assertTrue("the card under the tabs", title.root.rect().top >= feed.binding.tabLayout.rect().bottom)

        val actions = bindings(feed.requireView()).filterIsInstance<ActionButtonsBinding>().first()
        val buttons = listOf(actions.secondaryButton, actions.clickButton, actions.primaryButton)
        assertEquals(listOf("Comment", "Share", "Bookmark"), buttons.map { it.text.toString() })
        buttons.zipWithNext().forEach { (a, b) -> assertFalse(Rect.intersects(a.rect(), b.rect())) }
    }

    /** Bookmark stores the card under the rider's profile, and the profile's Bookmarks tab lists it. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp") // a tall screen: the tabs' pages lie below the profile's header
    fun aCardsBookmarkIsStoredAndListedOnTheProfilesBookmarksTab() {
        val (screens, feed) = feed("uid-ben")
        val bookmarks = core.profilesCollection.document("uid-ben").collection("bookmarks")
        bindings(feed.requireView()).filterIsInstance<ActionButtonsBinding>().first().primaryButton.performClick()
        val stored = await { bookmarks.document("post-3").get().result.takeIf { it.exists() } }
        assertEquals(true, stored?.get("isBookmarked"))
        // The card shows as bookmarked, and still as Cara's (its follow label stays).
        val icon = { shadowOf(bindings(feed.requireView()).filterIsInstance<ActionButtonsBinding>().first().primaryButton.icon).createdFromResId }
        assertEquals(DrawableRes.iconActivated, await { icon().takeIf { it == DrawableRes.iconActivated } })
        assertTrue(bindings(feed.requireView()).filterIsInstance<DetailRowBinding>().first().root.findViewById<View>(R.id.followLabel).isShown)

        screens.main.findViewById<View>(R.id.profileFragment).performClick()
        val profile = screens.screen<ProfileFragment>()
        val tabs = profile.binding.tabs
        await { tabs.takeIf { it.tabCount > 0 } }
        (0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text.toString() == profile.getString(R.string.profile_tab_bookmarks) }
            .let { tabs.getTabAt(it)!!.select() }
        val listed = await { profile.childFragmentManager.fragments.filterIsInstance<BookmarksFragment>().firstOrNull()?.view }!!
        assertTrue(awaitTexts({ listed }) { "Which chain lube lasts longest in the rain?" in it }
            .contains("Which chain lube lasts longest in the rain?"))
    }

    /** A second tap on Bookmark takes the bookmark away; a guest's tap asks to sign in and stores nothing. */
    @Test
    fun aSecondTapRemovesTheBookmarkAndAGuestIsAskedToSignIn() {
        val (_, feed) = feed("uid-cara")
        val bookmark = core.profilesCollection.document("uid-cara").collection("bookmarks").document("post-3")
        val button = { bindings(feed.requireView()).filterIsInstance<ActionButtonsBinding>().first().primaryButton }
        button().performClick()
        await { bookmark.get().result.takeIf { it.exists() } }
        await { button().takeIf { it.isEnabled } }
        button().performClick()
        assertEquals(true, await { true.takeIf { !bookmark.get().result.exists() } })

        val (guest, guestFeed) = feed(null)
        val guestButton = bindings(guestFeed.requireView()).filterIsInstance<ActionButtonsBinding>().first().primaryButton
        guestButton.performClick()
        val message = guestFeed.getString(R.string.login_required_message)
        assertTrue(message in awaitTexts({ guest.main.window.decorView }) { message in it })
    }

    /** After the app went to the background and back (the feed's page stopped and started with its view), a failed bookmark is told once. */
    @Test
    fun aFailedBookmarkIsToldOnceAfterTheAppComesBack() {
        val (screens, feed) = feed("uid-ben")
        with(InstrumentationRegistry.getInstrumentation()) {
            callActivityOnPause(screens.main); callActivityOnStop(screens.main)
            callActivityOnRestart(screens.main); callActivityOnStart(screens.main); callActivityOnResume(screens.main)
        }
        val shown = mutableListOf<View>() // the messages put on the screen (a second one replaces the first at once)
        screens.main.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { shown += child }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        (feed.childFragmentManager.findFragmentByTag("f0") as FeedPage).onTokenReceived("post-9") // a post the feed doesn't hold
        repeat(40) { await { true } }
        assertEquals(listOf(feed.getString(R.string.bookmarkOperationUnsuccessful)),
            shown.flatMap { all(it) }.filterIsInstance<SnackbarContentLayout>().map { it.messageView.text.toString() })
    }

    /** The title row's follow label: Follow on another's card (whom I don't follow); none on my own card. */
    @Test
    fun theFollowLabelReadsFollowAndShowsOnlyOnAnothersCard() {
        val (_, feed) = feed("uid-ben")
        val label = bindings(feed.requireView()).filterIsInstance<DetailRowBinding>().first().root.findViewById<TextView>(R.id.followLabel)
        assertEquals(listOf(feed.getString(R.string.follow), true), listOf(label.text.toString(), label.isShown))

        val (_, own) = feed("uid-cara")
        assertFalse(bindings(own.requireView()).filterIsInstance<DetailRowBinding>().first().root.findViewById<View>(R.id.followLabel).isShown)
    }

    /** The page of [feed]'s tab [tab], selected, once it shows. */
    private fun page(feed: FeedFragment, tab: Int): View {
        // Selected again while the feed's tabs are still being set up (which puts the pager back on Home).
        return await {
            feed.binding.tabLayout.getTabAt(tab)?.takeIf { !it.isSelected }?.select()
            feed.childFragmentManager.findFragmentByTag("f$tab")?.view?.takeIf { it.isShown && feed.binding.tabLayout.selectedTabPosition == tab }
        } ?: error("tab $tab not shown: ${(0 until feed.binding.tabLayout.tabCount).map { feed.binding.tabLayout.getTabAt(it)!!.text }}")
    }

    /** A topic tab lists the posts of its type: Bikes, Ben's gravel bike alone. */
    @Test
    fun aTopicTabListsThePostsOfItsType() {
        val (_, feed) = feed(null)
        val shown = awaitTexts({ page(feed, 2) }) { "New gravel bike" in it } // Bikes
        assertEquals(shown.toString(), listOf(true, false, false), listOf("New gravel bike", "Morning climb", "Which chain lube lasts longest in the rain?").map { it in shown })
    }

    /** The card of [author] on the page [tab] of [feed] (its title row), its options opened and the row [option] confirmed. */
    private fun confirmOption(screens: SocialScreens, feed: FeedFragment, tab: Int, author: String, option: Int) {
        await { bindings(page(feed, tab)).filterIsInstance<DetailRowBinding>().firstOrNull { it.titleView.text.toString() == author } }!!.backButton.performClick()
        val options = screens.screen<CardOptionsFragment>()
        SocialScreens.tap(options.requireView(), options.getString(option))
        val yes = options.getString(R.string.buttonTitleYes)
        SocialScreens.tap(await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { yes in texts(it) } }!!, yes)
    }

    /** Remove (my own card's options, Yes): the server deletes the post and its feed cards; a refresh leaves it off the feed. */
    @Test
    fun aRemovedPostStaysOffTheFeedAfterARefresh() {
        val (screens, feed) = feed("uid-anna")
        confirmOption(screens, feed, 1, "anna_climbs", R.string.cardOptionsRemove) // the Rides tab, which lists her ride alone
        val cards = core.profilesCollection.document("uid-anna").collection("_latest_Feed")
        assertEquals(true, await { true.takeIf { !cards.document("post-1").get().result.exists() } })

        val home = page(feed, 0)
        val list = SocialScreens.pullToRefresh(home)
        await { home.takeUnless { all(it).filterIsInstance<SwipeRefreshLayout>().first().isRefreshing } }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val authors = await { bindings(list).filterIsInstance<DetailRowBinding>().map { it.titleView.text.toString() }.takeIf { "ben.gravel" in it } }
        assertEquals(listOf(false, listOf("post-2", "post-3")), listOf("anna_climbs" in authors!!, cards.get().result.documents.map { it.id }.sorted()))
    }

    /**
     * Block (another's card options, Yes): the server leaves the rider out, and a refresh's first page takes his cards out of
     * the feed that the app reads (the cards the app already holds stay until its next start).
     */
    @Test
    fun aBlockedRidersCardsLeaveTheFeedOnARefresh() {
        val (screens, feed) = feed("uid-cara")
        confirmOption(screens, feed, 0, "ben.gravel", R.string.cardOptionsBlock)
        assertEquals(R.id.feedFragment, await { screens.nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } })
        SocialScreens.pullToRefresh(page(feed, 0))
        val cards = core.profilesCollection.document("uid-cara").collection("_latest_Feed")
        assertEquals(true, await { true.takeIf { !cards.document("post-2").get().result.exists() } })
        assertTrue(cards.document("post-3").get().result.exists())
    }
}
