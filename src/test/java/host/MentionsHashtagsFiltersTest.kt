// Jobs: a post's hashtag pill (the card's hashtag carousel) to HashtagFeedFragment; the comments sheet's mention
// suggestions (CommentsMentionsController); the content filters (ContentFiltersFragment, from the menu's
// content-preferences row) and the feed's tabs (FeedFragment); the reactions list's follow marks (ReactionsFragment).
package host

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.CheckBoxBinding
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.comments.ui.CommentsFragment
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment
import com.cytario.tourmalet.socialfeature.ui.view.ContentFiltersFragment
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import com.cytario.tourmalet.socialfeature.ui.view.HashtagFeedFragment
import com.cytario.tourmalet.socialfeature.ui.view.ReactionsFragment
import com.google.firebase.Timestamp
import host.SocialScreens.Companion.all
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.core
import host.SocialScreens.Companion.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import testing.ComposeTree

/**
 * Drives the social screens on a device runner against a content server that is started once
 * before the class and stopped after it. Each test writes the documents it needs into the `core`
 * collections and starts `SocialScreens` for a rider or for the guest. It then uses `await` until
 * the screen under test is up, drives its views or composed nodes, and asserts texts, visibility,
 * navigation arguments or stored documents. `card` and `bindings` share the route to a post:
 * `card` stores the post, opens it by its postID extra and waits for its action-buttons row to be
 * bound.
 */
@RunWith(DeviceRunner::class)
class MentionsHashtagsFiltersTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /** A published post of Anna's as the backend keeps it, with [more] fields; its card opened by its link for [rider]. */
    private fun card(id: String, rider: String? = null, vararg more: Pair<String, Any>): Pair<SocialScreens, SingleCardFragment> {
        // The extra pairs are added after the base fields, so a pair in [more] with an existing
        // key replaces that field.
        core.postsCollection.document(id).set(mapOf("_id" to id, "type" to "post", "status" to "approved", "language" to "en",
            "title" to mapOf("en" to "Gravel day"), "description" to mapOf("en" to "Dust and stones"), "total_comments" to 0L,
            "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna", "profileImg" to "", "tourmalet_user_type" to "user"),
            "created" to Timestamp(1_700_000_000, 0)) + more).result
        // The postID extra makes the app start on that post's card instead of the feed.
        val screens = SocialScreens(Intent().putExtra("postID", id), rider)
        val card = screens.screen<SingleCardFragment>()
        // The action-buttons row being bound means the card's rows are ready; the mention test
        // clicks this row's secondaryButton.
        await { bindings(card.binding.list).filterIsInstance<ActionButtonsBinding>().firstOrNull() }
        return screens to card
    }

    /**
     * Visits every view under [view] and keeps the data bindings of those that have one, so
     * callers can filter rows by binding class.
     */
    private fun bindings(view: View) = all(view).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }

    @Test
    fun aPostsHashtagPillOpensThatHashtagsFeed() {
        // The pill shows the display name "Gravel", while the navigation arguments carry both
        // forms: name "gravel" and displayName "Gravel".
        val (screens, card) = card("post-h7", null, "hashtags" to listOf(mapOf("name" to "gravel", "display_name" to "Gravel")))
        // The carousel is bound after the card, so the pill's text is awaited before the tap.
        await { texts(card.binding.list).takeIf { "Gravel" in it } }
        SocialScreens.tap(card.binding.list, "Gravel")
        val feed = screens.screen<HashtagFeedFragment>()
        val arguments = screens.nav.currentBackStackEntry?.arguments
        assertEquals(listOf("gravel", "Gravel"), listOf(arguments?.getString("name"), arguments?.getString("displayName")))
        // The hashtag's feed lists the content server's posts that carry it (Ben's gravel bike), not the others.
        val shown = await { texts(feed.requireView()).takeIf { "New gravel bike" in it } }
        // `await` returns only once "New gravel bike" is listed, so this absence check runs on a
        // loaded feed.
        assertEquals(false, "Morning climb" in shown!!)
    }

    @Test
    fun aMentionTypedInACommentOffersTheRiderAndPickingThemWritesTheMention() {
        // Cara is signed in here, so the comments sheet accepts input.
        val (screens, card) = card("post-m7", "uid-cara")
        bindings(card.binding.list).filterIsInstance<ActionButtonsBinding>().first().secondaryButton.performClick()
        val sheet = screens.screen<CommentsFragment>()
        val input = sheet.binding.commentEditText
        input.setText("Chapeau @be")
        // Moves the cursor to the end so that "@be" ends at the selection, as it would after
        // typing.
        input.setSelection(input.length())
        // Waits for a laid-out row (height above zero) reading "ben.gravel" and for the comments
        // list to be hidden: the suggestions take the comments' place.
        val row = await {
            all(sheet.binding.repliesList).firstOrNull { it is TextView && it.text.toString() == "ben.gravel" && it.height > 0 }
                ?.takeIf { sheet.binding.commentsList.visibility == View.GONE }
        }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(sheet.binding.repliesList.visibility, sheet.binding.commentsList.visibility))

        // Tapping from the root view looks for the text anywhere in the window.
        SocialScreens.tap(row!!.rootView, "ben.gravel")
        // A single `await { true }` lets the work queued by the pick run before the text is read.
        await { true }
        // The typed "@be" is replaced by the full username plus a trailing space, and the two
        // lists swap back.
        assertEquals("Chapeau @ben.gravel ", input.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(sheet.binding.repliesList.visibility, sheet.binding.commentsList.visibility))
    }

    /**
     * Reads the tab titles in order; `!!` assumes that every index below tabCount has a tab.
     */
    private fun tabs(feed: FeedFragment) = (0 until feed.binding.tabLayout.tabCount).map { feed.binding.tabLayout.getTabAt(it)!!.text.toString() }

    /**
     * Covers only the rows the RecyclerView currently has attached as children, not every adapter
     * item.
     */
    private fun filterRows(sheet: ContentFiltersFragment) = (0 until sheet.binding.recyclerView.childCount)
        .map { DataBindingUtil.getBinding<CheckBoxBinding>(sheet.binding.recyclerView.getChildAt(it))!! }

    /** A rider who chose no filters gets every filter as a tab; unticking one in the menu's content preferences takes its tab away. */
    @Test
    fun aFilterUntickedInTheContentPreferencesLeavesTheFeedsTabs() {
        val screens = SocialScreens(rider = "uid-anna")
        val feed = screens.screen<FeedFragment>()
        // Home plus one tab for each of the three filters.
        assertEquals(listOf("Home", "Rides", "Bikes", "Questions"), await { tabs(feed).takeIf { it.size == 4 } })
        screens.menuRow(R.string.contentPreferencesTitle)
        val sheet = screens.screen<ContentFiltersFragment>()
        // The filter stored is awaited before leaving, so the feed reads the new choice.
        await { filterRows(sheet).takeIf { it.size == 3 } }!![1].checkBox.performClick() // bikes
        await { core.profilesCollection.document("uid-anna").get().result.get("settings.contentFilters") }

        // With inclusive false the feed stays on the stack and is shown again; its tabs are
        // awaited until there are three.
        screens.nav.popBackStack(R.id.feedFragment, false)
        assertEquals(listOf("Home", "Rides", "Questions"), await { tabs(screens.screen<FeedFragment>()).takeIf { it.size == 3 } })
    }

    /** A stored choice that can't be read (not a list): the sheet shows every filter, none ticked. */
    @Test
    fun filtersThatCantBeReadLeaveEveryFilterUnticked() {
        // The stored value is the string "bikes" rather than a list.
        core.profilesCollection.document("uid-fay").set(mapOf("_id" to "uid-fay", "username" to "fay_rides",
            "settings" to mapOf("contentFilters" to "bikes"))).result
        val screens = SocialScreens(rider = "uid-fay")
        screens.menuRow(R.string.contentPreferencesTitle)
        val sheet = screens.screen<ContentFiltersFragment>()
        val rows = await { filterRows(sheet).takeIf { it.size == 3 } }!!
        assertEquals(listOf("Rides" to false, "Bikes" to false, "Questions" to false), rows.map { texts(it.root).single() to it.checkBox.isChecked })
    }

    /** Filters stored by their short names ("bike"): each filter is listed once, the stored one ticked, and nothing is saved until a box is. */
    @Test
    fun filtersStoredByTheirShortNamesAreListedOnce() {
        core.profilesCollection.document("uid-gus").set(mapOf("_id" to "uid-gus", "username" to "gus",
            "settings" to mapOf("contentFilters" to listOf("bike")))).result
        val screens = SocialScreens(rider = "uid-gus")
        screens.menuRow(R.string.contentPreferencesTitle)
        // The next assertion lists exactly three pairs, so a filter listed twice fails it; the
        // ticked Bikes row comes first.
        val rows = await { filterRows(screens.screen<ContentFiltersFragment>()).takeIf { it.size >= 3 } }!!
        assertEquals(listOf("Bikes" to true, "Rides" to false, "Questions" to false), rows.map { texts(it.root).single() to it.checkBox.isChecked })
        // Reading the profile again shows the stored "bike" untouched.
        assertEquals(listOf("bike"), core.profilesCollection.document("uid-gus").get().result.get("settings.contentFilters"))
    }

    /** The reactions list marks the riders I follow, offers to follow the others and gives my own row no button. */
    @Test
    fun theReactionsListMarksTheRidersIFollow() {
        // Cara follows Ben through her following subcollection; she does not follow Anna.
        core.profilesCollection.document("uid-cara").collection("following").document("uid-ben").set(mapOf("_id" to "uid-ben",
            "user" to mapOf("firebaseID" to "uid-ben", "username" to "ben.gravel"))).result
        val votes = core.postsCollection.document("post-r7").collection("votes")
        // The votes are created at 100, 200 and 300 seconds for anna, ben and cara, so newest
        // first reads cara, ben, anna.
        listOf("anna", "ben", "cara").forEachIndexed { i, name ->
            votes.document("v$i").set(mapOf("_id" to "v$i", "type" to "like", "subtype" to "like", "created" to Timestamp(100L * (i + 1), 0),
                "user" to mapOf("firebaseID" to "uid-$name", "username" to name, "profileImg" to "", "tourmalet_user_type" to "user"))).result
        }
        val (screens, card) = card("post-r7", "uid-cara", "voting" to mapOf("counts" to mapOf("like" to 3)))
        card.onReactionBarTouched("post-r7")
        val screen = screens.screen<ReactionsFragment>()
        // The follow buttons show their labels in capitals.
        val follow = screen.getString(R.string.follow).uppercase()
        val following = screen.getString(R.string.following).uppercase()
        val shown = await {
            // "f0" is the tag of the first page's fragment; returning null keeps `await` polling.
            val page = screen.childFragmentManager.findFragmentByTag("f0")?.view ?: return@await null
            (page as android.view.ViewGroup).getChildAt(0).requestLayout()
            ComposeTree(page).texts().filter { it in setOf("anna", "ben", "cara", follow, following) }.takeIf { it.size == 5 }
        }
        // Cara, the viewer, has no button; Ben, whom she follows, is marked following; Anna is
        // offered follow.
        assertEquals(listOf("cara", "ben", following, "anna", follow), shown)
    }
}
