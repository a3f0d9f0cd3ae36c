// Jobs: the feed tab (socialfeature FeedFragment, the start destination) and, from a post's link (NavigationActivity's postID extra, actionSingleCard), the post's card (SingleCardFragment) and what its buttons open by the card's own routing: comments (CommentsFragment), reactions (ReactionsFragment), gallery (GalleryFragment), card options (CardOptionsFragment), a post's editor (UploaderDescriptionFragment, its Edit) and a hashtag's feed (HashtagFeedFragment).
package host

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.answer.Answer
import app.navigation2.NavigationDirection
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.DetailRowBinding
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.comments.ui.CommentsFragment
import com.cytario.tourmalet.socialfeature.feed.options.CardOptionsFragment
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import com.cytario.tourmalet.socialfeature.ui.view.GalleryFragment
import com.cytario.tourmalet.socialfeature.ui.view.HashtagFeedFragment
import com.cytario.tourmalet.socialfeature.ui.view.ReactionsFragment
import com.cytario.tourmalet.uploader.ui.description.UploaderDescriptionFragment
import com.google.firebase.Timestamp
import host.SocialScreens.Companion.all
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.core
import host.SocialScreens.Companion.texts
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ComposeTree

@RunWith(DeviceRunner::class)
class PostCardScreensTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    /** A published post as the feed keeps it in Firestore, by [author], with one comment and the given media. */
    private fun post(id: String, author: String = "uid-anna", vararg media: Pair<String, String>) {
        core.postsCollection.document(id).set(mapOf(
            "_id" to id, "type" to "post", "status" to "approved", "language" to "en",
            "title" to mapOf("en" to "Up the Tourmalet"), "description" to mapOf("en" to "Slow and steady"),
            "user" to mapOf("firebaseID" to author, "username" to "anna", "profileImg" to "", "tourmalet_user_type" to "user"),
            "media" to media.map { (type, url) -> mapOf("type" to type, "url" to url) },
            "total_comments" to 1L, "created" to Timestamp(1_700_000_000, 0),
        )).result
        core.postsCollection.document(id).collection("comments").document("c-1").set(mapOf("_id" to "c-1", "text" to "Chapeau!",
            "created" to Timestamp(1_700_000_100, 0), "user" to mapOf("firebaseID" to "uid-carla", "username" to "carla", "profileImg" to ""))).result
    }

    /** Writes [text] in the comments sheet's input and taps its send icon. */
    private fun send(sheet: CommentsFragment, text: String) {
        sheet.binding.commentEditText.setText(text)
        await { true }
        sheet.binding.commentInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
    }

    private fun bindings(view: View) = all(view).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }

    /** The app opened by a post's link (a notification's postID), showing that post's card once its rows are bound. */
    private fun openCard(postId: String, rider: String? = null): Pair<SocialScreens, SingleCardFragment> {
        val screens = SocialScreens(Intent().putExtra("postID", postId), rider)
        val card = screens.screen<SingleCardFragment>()
        assertEquals(postId, screens.nav.currentBackStackEntry?.arguments?.getString("postId"))
        await { bindings(card.binding.list).filterIsInstance<ActionButtonsBinding>().firstOrNull() }
        return screens to card
    }

    /** Post [postId] (with its one comment), its card opened for [rider] or the start's guest, and the card's comment button's sheet once the comment shows. */
    private fun openComments(postId: String, rider: String? = null): Pair<SocialScreens, CommentsFragment> {
        post(postId)
        val (screens, card) = openCard(postId, rider)
        bindings(card.binding.list).filterIsInstance<ActionButtonsBinding>().first().secondaryButton.performClick()
        val sheet = screens.screen<CommentsFragment>()
        awaitTexts({ sheet.binding.commentsList }) { "Chapeau!" in it }
        return screens to sheet
    }

    @Test
    fun theFeedTabOffersSearchAndKeepsTheLiveRaceButtonHiddenWhileNoRaceIsLive() {
        val feed = SocialScreens().screen<FeedFragment>()
        val menu = feed.binding.toolbar.menu
        assertTrue(menu.findItem(R.id.search).isVisible)
        assertEquals(feed.getString(R.string.searchTextFieldPlaceholderAll), menu.findItem(R.id.search).title) // its word on the toolbar
        assertFalse(menu.findItem(R.id.elveDor).isVisible)
        assertEquals(2, menu.size())
    }

    /** With nothing to upload, the feed's top shows no upload strip (the strip's words are its only texts). */
    @Test
    fun theFeedTabShowsNoUploadStripWithNothingToUpload() {
        val feed = SocialScreens().screen<FeedFragment>()
        repeat(10) { await { true } }
        assertEquals(emptyList<String>(), ComposeTree(feed.binding.composeView).texts())
    }

    @Test
    fun aPostsLinkOpensItsCardWithAuthorTextsMediaAndComments() {
        post("post-s5", media = arrayOf("image/jpeg" to "https://cdn.example/1.jpg"))
        val (_, card) = openCard("post-s5")
        val list = card.binding.list
        val title = bindings(list).filterIsInstance<DetailRowBinding>().single()
        assertEquals("anna", title.titleView.text.toString())
        assertTrue(texts(list).toString(), listOf("Up the Tourmalet", "Slow and steady", "1 comment").all { it in texts(list) })
        assertEquals(1, all(list).count { it.javaClass.simpleName == "ImageGallery" })
        assertTrue("the toolbar's back arrow", card.binding.toolbar.navigationIcon != null)
    }

    @Test
    fun aLinkToAPostThatIsGoneShowsThePostNotFoundRow() {
        val card = SocialScreens(Intent().putExtra("postID", "post-gone")).screen<SingleCardFragment>()
        val list = card.binding.list
        fun rows() = (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it))?.javaClass?.simpleName }
        // The loading row leaves by the list's remove animation, a child until it ends.
        await { rows().takeIf { it == listOf("CounterLabelBindingImpl") } }
        assertEquals(listOf("CounterLabelBindingImpl"), rows())
    }

    /** The card's comment button opens the comments sheet; a registered rider's comment is stored under the post as his (his public profile as the content server keeps it) and shown. */
    @Test
    fun theCommentButtonOpensTheCommentsAndASignedInRidersCommentIsStored() {
        val (screens, sheet) = openComments("post-c1", "uid-ben")
        assertEquals(R.id.commentsFragment, screens.nav.currentDestination?.id)
        val list = sheet.binding.commentsList
        assertTrue(texts(list).containsAll(listOf("carla", "Chapeau!")))

        send(sheet, "Up we go")
        val comments = core.postsCollection.document("post-c1").collection("comments")
        val stored = await { comments.get().result.documents.singleOrNull { it.id != "c-1" } }!!
        assertEquals(listOf("Up we go", "uid-ben", "ben.gravel"), listOf(stored.get("text"), stored.get("user.firebaseID"), stored.get("user.username")))
        assertTrue(awaitTexts({ list }) { "Up we go" in it }.contains("Up we go"))

        // A tap on the focused input (down, a move, up) is one click.
        var clicks = 0
        val input = sheet.binding.commentEditText.apply { requestFocus(); setOnClickListener { clicks++ } }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach { input.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        await { true } // the up's click is posted
        assertEquals(1, clicks)
    }

    /** A comment's link opens the post's card and its comments once: back on the card from a profile, after the sheet was closed, the comments stay closed. */
    @Test
    fun aCommentsLinkOpensTheCommentsOnlyOnce() {
        post("post-c5")
        val screens = SocialScreens(Intent().putExtra("postID", "post-c5").putExtra("commentID", "c-1"), "uid-ben")
        screens.screen<CommentsFragment>()
        screens.nav.popBackStack()
        screens.screen<SingleCardFragment>().navigate(NavigationDirection.ProfileDirection("uid-anna"))
        screens.screen<ProfileFragment>()
        screens.nav.popBackStack()
        screens.screen<SingleCardFragment>()
        repeat(20) { await { true } }
        assertEquals(R.id.singleCardFragment, screens.nav.currentDestination?.id)
    }

    /** The sheet's send goes through the login check: the start's guest is asked to sign in and nothing is stored. */
    @Test
    fun aGuestsCommentIsNotStoredAndTheSheetAsksToSignIn() {
        val (_, sheet) = openComments("post-c2")

        send(sheet, "Up we go")
        val message = sheet.getString(R.string.login_required_message)
        assertTrue(message in awaitTexts({ sheet.dialog!!.window!!.decorView }) { message in it })
        assertEquals(listOf("c-1"), core.postsCollection.document("post-c2").collection("comments").get().result.documents.map { it.id })
    }

    /** A comment's Reply: the sheet says whom it answers, and the text sent is stored as a reply under that comment and shown beneath it. */
    @Test
    fun aReplyIsStoredUnderTheCommentItAnswers() {
        val (_, sheet) = openComments("post-c3", "uid-cara")
        val list = sheet.binding.commentsList

        all(list).filterIsInstance<TextView>().single { it.text.toString() == sheet.getString(R.string.footerLabel) }.performClick()
        assertEquals("${sheet.getString(R.string.replying_to)} carla",
            await { sheet.binding.commentInputLayout.hint?.toString()?.takeIf { "carla" in it } })
        send(sheet, "Same here")
        val comments = core.postsCollection.document("post-c3").collection("comments")
        val reply = await { comments.document("c-1").collection("replies").get().result.documents.singleOrNull() }!!
        assertEquals(listOf("Same here", "uid-cara"), listOf(reply.get("text"), reply.get("user.firebaseID")))
        assertTrue(comments.get().result.documents.none { it.get("text") == "Same here" })
        assertTrue(awaitTexts({ list }) { "Same here" in it }.containsAll(listOf("Chapeau!", "Same here")))
    }

    /** A reply to the last of many comments, below the list's end, is scrolled into view once sent. */
    @Test
    fun aReplyToTheLastOfManyCommentsIsScrolledIntoView() {
        for (i in 2..12) core.postsCollection.document("post-c4").collection("comments").document("c-$i").set(mapOf("_id" to "c-$i", "text" to "Older $i",
            "created" to Timestamp(1_700_000_000L + i, 0), "user" to mapOf("firebaseID" to "uid-carla", "username" to "carla", "profileImg" to ""))).result
        val (_, sheet) = openComments("post-c4", "uid-cara")
        val list = sheet.binding.commentsList
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        await { all(list).filterIsInstance<TextView>().lastOrNull { it.text.toString() == sheet.getString(R.string.footerLabel) } }!!.performClick()
        await { sheet.binding.commentInputLayout.hint?.toString()?.takeIf { "carla" in it } }
        send(sheet, "Same here")
        assertTrue("Same here" in awaitTexts({ list }) { "Same here" in it })
    }

    /** Riders' reactions through their cards, then a touch on the reaction summary opens the post's breakdown: tabs from its counts (the backend's), the all tab's reactors newest first. */
    @Test
    fun theReactionSummaryOpensTheBreakdownOfThePostsReactions() {
        post("post-r1")
        listOf("uid-anna" to "like", "uid-cara" to "love").forEach { (rider, kind) ->
            openCard("post-r1", rider).second.vote(Answer.Like(kind), "post-r1")
            assertNotNull(await { core.postsCollection.document("post-r1").collection("votes").whereEqualTo("user.firebaseID", rider).get().result.takeIf { !it.isEmpty } })
            TestActivities.endAll() // the rider's app goes (its card no longer keeps the post's votes as hers)
        }
        val (screens, card) = openCard("post-r1")
        card.onReactionBarTouched("post-r1")
        val screen = screens.screen<ReactionsFragment>()
        val tabs = screen.bindings.tabLayout
        await { tabs.takeIf { it.tabCount == 3 } }
        assertTrue("the toolbar's back arrow", screen.bindings.toolbar.navigationIcon != null)
        assertEquals(listOf("all" to listOf("2"), "like" to listOf("1"), "love" to listOf("1")),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.run { text to texts(customView!!) } })
        assertEquals(listOf("cara_sprints", "anna_climbs"), listed(screen, 0))
        // A reaction's tab lists only that reaction.
        screen.bindings.viewPager.setCurrentItem(2, false)
        assertEquals(listOf("cara_sprints"), listed(screen, 2))
    }

    /** The names that the breakdown's page [position] lists, once its first batch has come. */
    private fun listed(screen: ReactionsFragment, position: Int) = await {
        // FragmentStateAdapter tags each page "f" + its item id (its position here).
        val page = screen.childFragmentManager.findFragmentByTag("f$position")?.view ?: return@await null
        // A layout pass measures the list's new rows (the host runs none by itself for a page's composed view).
        (page as android.view.ViewGroup).getChildAt(0).requestLayout()
        ComposeTree(page).texts().filter { it in setOf("anna", "anna_climbs", "cara_sprints") }.takeIf { it.isNotEmpty() }
    }

    /** A guest's follow tap on a reactor asks to sign in instead of following. */
    @Test
    fun aGuestsFollowTapOnAReactorAsksToSignIn() {
        post("post-r2")
        core.postsCollection.document("post-r2").collection("votes").document("v1").set(mapOf(
            "_id" to "v1", "type" to "like", "subtype" to "like", "created" to Timestamp(100, 0),
            "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna", "profileImg" to "", "tourmalet_user_type" to "user"))).result
        val (screens, card) = openCard("post-r2")
        card.onReactionBarTouched("post-r2")
        val screen = screens.screen<ReactionsFragment>()
        await { screen.bindings.tabLayout.takeIf { it.tabCount > 0 } }
        listed(screen, 0)

        val page = screen.childFragmentManager.findFragmentByTag("f0")!!
        ComposeTree(page.requireView()).clickText(page.getString(R.string.follow).uppercase()) // the button shows its label in capitals
        val message = page.getString(R.string.login_required_message)
        assertTrue(message in awaitTexts({ screens.main.window.decorView }) { message in it })
    }

    /** The card's media opens the gallery: a pager over the post's supported media, counting the pages. */
    @Test
    fun theCardsMediaOpensTheGalleryWhichCountsThePages() {
        post("post-g1", media = arrayOf("image/jpeg" to "https://cdn.example/1.jpg", "video/mp4" to "https://cdn.example/2.mp4"))
        val (screens, card) = openCard("post-g1")
        card.navigate(NavigationDirection.GalleryDirection("post-g1"))
        val screen = screens.screen<GalleryFragment>()
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        await { pager.adapter?.takeIf { it.itemCount == 2 } }
        pager.setCurrentItem(1, false)
        val counter = screen.requireView().findViewById<TextView>(R.id.title_text)!!
        assertEquals("2/2", await { counter.text.toString().takeIf { it == "2/2" } })
        assertEquals(View.VISIBLE, counter.visibility)
        // The post loses its video while its gallery is open: the pager is left with the one photo.
        core.postsCollection.document("post-g1").update("media", listOf(mapOf("type" to "image/jpeg", "url" to "https://cdn.example/1.jpg"))).result
        await { pager.adapter?.takeIf { it.itemCount == 1 } }
        repeat(5) { await { true } }
        assertEquals(1, (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).childCount)
    }

    /** A single photo (the content server's picture) is shown with no page counter; media of no supported type leave the pager empty. */
    @Test
    fun aSinglePhotoIsShownWithNoCounterAndUnsupportedMediaLeaveThePagerEmpty() {
        post("post-g2", media = arrayOf("image/png" to app.environment3.EnvironmentUrls.LOCAL_SERVER + "img/3.png"))
        post("post-g3", media = arrayOf("application/pdf" to "https://cdn.example/route.pdf"))
        val (screens, card) = openCard("post-g2")
        card.navigate(NavigationDirection.GalleryDirection("post-g2"))
        val photo = screens.screen<GalleryFragment>().requireView()
        await { photo.findViewById<ViewPager2>(R.id.view_pager)!!.adapter?.takeIf { it.itemCount == 1 } }
        assertEquals(View.GONE, photo.findViewById<View>(R.id.title_text)!!.visibility)
        assertTrue(await { all(photo).filterIsInstance<com.github.chrisbanes.photoview.PhotoView>().singleOrNull()?.drawable } != null)

        screens.nav.popBackStack()
        screens.screen<SingleCardFragment>().navigate(NavigationDirection.GalleryDirection("post-g3"))
        val none = await { screens.screen<GalleryFragment>().takeIf { it.requireView() !== photo } }!!
        Thread.sleep(500) // the post is read on a background dispatcher
        await { true }
        assertEquals(0, none.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.adapter?.itemCount)
    }

    /** The card's options: the post's author may edit or remove it (titleView, valueView), but not report it (labelView). */
    @Test
    fun theCardsOptionsLetTheAuthorEditOrRemoveThePostAndAnyoneElseReportIt() {
        post("post-o1", author = "uid-dora")
        val (screens, card) = openCard("post-o1", "uid-dora")
        card.navigate(NavigationDirection.CardOptionsDirection("uid-dora", "post-o1"))
        val mine = screens.screen<CardOptionsFragment>()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(mine.binding.titleView.visibility, mine.binding.valueView.visibility, mine.binding.labelView.visibility))

        screens.nav.popBackStack()
        screens.screen<SingleCardFragment>().navigate(NavigationDirection.CardOptionsDirection("uid-anna", "post-o1"))
        val theirs = await { screens.screen<CardOptionsFragment>().takeIf { it !== mine } }!!.binding
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(theirs.titleView.visibility, theirs.valueView.visibility, theirs.labelView.visibility))
    }

    /** The options' rows: on another's post Block asks to block its author; on my own, Remove asks to remove it and Edit opens the post's editor. */
    @Test
    fun theCardsOptionRowsAskBeforeBlockingOrRemovingAndEditOpensTheEditor() {
        val (screens, card) = openCard("post-2", "uid-anna")
        card.navigate(NavigationDirection.CardOptionsDirection("uid-ben", "post-2"))
        val theirs = screens.screen<CardOptionsFragment>()
        SocialScreens.tap(theirs.requireView(), theirs.getString(R.string.cardOptionsBlock))
        assertEquals(theirs.getString(R.string.alertMessageBlockUser), await { dialogTexts().firstOrNull { it == theirs.getString(R.string.alertMessageBlockUser) } })
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()

        screens.nav.popBackStack()
        screens.screen<SingleCardFragment>().navigate(NavigationDirection.CardOptionsDirection("uid-anna", "post-1"))
        val mine = await { screens.screen<CardOptionsFragment>().takeIf { it !== theirs } }!!
        SocialScreens.tap(mine.requireView(), mine.getString(R.string.cardOptionsRemove))
        assertEquals(mine.getString(R.string.alertMessageRemovePost), await { dialogTexts().firstOrNull { it == mine.getString(R.string.alertMessageRemovePost) } })
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        SocialScreens.tap(mine.requireView(), mine.getString(R.string.cardOptionsEdit))
        screens.screen<com.cytario.tourmalet.uploader.ui.description.UploaderDescriptionFragment>()
    }

    /** Edit on my own post: the changed description is saved on the content server and shown on the post's card in my uploads, where the save leads. */
    @Test
    fun anEditedDescriptionIsSavedOnTheServerAndShownOnThePostsCard() {
        val (screens, card) = openCard("post-3", "uid-cara")
        card.navigate(NavigationDirection.CardOptionsDirection("uid-cara", "post-3"))
        val options = screens.screen<CardOptionsFragment>()
        SocialScreens.tap(options.requireView(), options.getString(R.string.cardOptionsEdit))
        val editor = screens.screen<UploaderDescriptionFragment>()
        val input = editor.requireView().findViewById<EditText>(R.id.description_input)
        assertEquals("Which chain lube lasts longest in the rain?", await { input.text.toString().takeIf { it.isNotEmpty() } })
        input.setText("Wax or oil for wet roads?")
        // The form takes the field's text once its debounce has passed.
        await { editor.viewModel.getUploadForm().description.takeIf { it == "Wax or oil for wet roads?" } }
        all(editor.requireView()).filterIsInstance<Button>().first().performClick()

        val uploads = await { screens.screen<ProfileFragment>().takeIf { editor.view == null } }!!
        val found = URL("http://localhost:${contentserver.ContentServer.port}/search?q=wet%20roads&cat=post").readText()
        assertTrue(found, found.contains("post-3"))
        assertTrue(awaitTexts({ uploads.requireView() }) { "Wax or oil for wet roads?" in it }.contains("Wax or oil for wet roads?"))
    }

    private fun dialogTexts() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty()

    /** BaseCardFragment: sharing a post hands its link to the system's chooser, and says so when no app can take it. */
    @Test
    fun sharingAPostOffersItsLinkOrSaysNoAppCanTakeIt() {
        post("post-s3")
        val (_, card) = openCard("post-s3")
        card.showDialog("https://share.example/p/post-s3", "post-s3")
        val chooser = shadowOf(card.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "https://share.example/p/post-s3"), listOf(share.action, share.getStringExtra(Intent.EXTRA_TEXT)))

        shadowOf(SocialScreens.app).checkActivities(true) // no app on the device resolves the chooser
        card.showDialog("https://share.example/p/post-s3", "post-s3")
        assertEquals(card.getString(R.string.noAppToHandleAction), ShadowToast.getTextOfLatestToast())
    }

    /** A hashtag pill opens that hashtag's feed; one that no post carries shows its empty state by its display name. */
    @Test
    fun aHashtagPillOpensItsFeed() {
        post("post-h1")
        val (screens, card) = openCard("post-h1")
        card.navigate(NavigationDirection.HashtagPillDirection("gravel", "Gravel"))
        val screen = screens.screen<HashtagFeedFragment>()
        val shown = await { ComposeTree(screen.requireView()).texts().takeIf { it.size >= 2 } }
        assertEquals(listOf("Gravel has no posts yet", "Posts with this hashtag will show up here."), shown?.take(2))
    }
}
