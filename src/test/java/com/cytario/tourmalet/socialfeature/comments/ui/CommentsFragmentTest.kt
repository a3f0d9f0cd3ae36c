// Job: socialfeature comments/ui CommentsFragment (a post's comments sheet, opened by action_show_comments from a card's comment button).
package com.cytario.tourmalet.socialfeature.comments.ui

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config2.ConfigurationHolder
import app.di5.CoreComponentProvider
import app.ui.binding.ActionButtonsBinding
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.feed.singlecard.SignedInFeedApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.AppGraph
import testing.serveCategories

/** The comments of a post in Firestore, opened from its card, read and written by the signed-in rider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInFeedApp::class)
class CommentsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val core = (app as CoreComponentProvider).coreComponent
    private val auth = FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))
    private val comments: CollectionReference = core.postsCollection.document("post-c1").collection("comments")

    /** Firebase keeps its data and user for the tests that follow: this test's post, comments and profile go, and the rider signs out. */
    @After
    fun cleanUp() {
        comments.get().result.documents.forEach { it.reference.delete().result }
        core.postsCollection.document("post-c1").delete().result
        auth.currentUser?.let { core.publicProfilesCollection.document(it.uid).delete().result }
        auth.signOut()
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The rider [uid] (with her public profile) opens post-c1's card, which has one comment, and taps its comment button. */
    private fun openComments(uid: String): Pair<AppGraph, CommentsFragment> {
        core.publicProfilesCollection.document(uid).set(mapOf("_id" to uid, "username" to "dora_rides")).result
        core.postsCollection.document("post-c1").set(mapOf(
            "_id" to "post-c1", "type" to "post", "status" to "approved", "language" to "en",
            "title" to mapOf("en" to "Up the Tourmalet"), "description" to mapOf("en" to "Slow and steady"),
            "user" to mapOf("firebaseID" to "uid-bert", "username" to "bert", "profileImg" to "", "tourmalet_user_type" to "user"),
            "total_comments" to 1L, "created" to Timestamp(1_700_000_000, 0),
        )).result
        comments.document("c-1").set(mapOf("_id" to "c-1", "text" to "Chapeau!", "created" to Timestamp(1_700_000_100, 0),
            "user" to mapOf("firebaseID" to "uid-carla", "username" to "carla", "profileImg" to ""))).result
        serveCategories(Triple(1, "ride", "ride_title"))

        val graph = AppGraph()
        val card = graph.open(R.id.action_single_card, bundleOf("postId" to "post-c1"))
        fun commentButton() = views(card.requireView()).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<ActionButtonsBinding>().firstOrNull()?.secondaryButton
        graph.idle { commentButton() != null }
        commentButton()!!.performClick()
        graph.idle { graph.nav.currentDestination?.id == R.id.commentsFragment }
        assertEquals(R.id.commentsFragment, graph.nav.currentDestination?.id)
        assertEquals("post-c1", graph.nav.currentBackStackEntry?.arguments?.getString("postId"))
        val sheet = card.parentFragmentManager.fragments.filterIsInstance<CommentsFragment>().single()
        graph.idle { "Chapeau!" in AppGraph.texts(sheet.binding.commentsList) }
        return graph to sheet
    }

    /** Writes [text] in the sheet's input and taps its send icon. */
    private fun send(graph: AppGraph, sheet: CommentsFragment, text: String) {
        sheet.binding.commentEditText.setText(text)
        graph.idle()
        sheet.binding.commentInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
    }

    @Test
    fun aCardsCommentButtonOpensThePostsCommentsAndANewCommentIsStoredAndShown() {
        // A registered rider (posting needs a sign-in).
        val payload = Base64.encodeToString("{\"uid\":\"uid-dora\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        auth.signInWithCustomToken("header.$payload.signature").result
        val (graph, sheet) = openComments("uid-dora")
        val list = sheet.binding.commentsList
        assertTrue(AppGraph.texts(list).toString(), AppGraph.texts(list).containsAll(listOf("carla", "Chapeau!")))

        // The new comment is stored under the post as hers, and shown.
        send(graph, sheet, "Up we go")
        graph.idle { comments.get().result.documents.size == 2 && "Up we go" in AppGraph.texts(list) }
        val stored = comments.get().result.documents.single { it.id != "c-1" }
        assertEquals(listOf("Up we go", "uid-dora", "dora_rides"), listOf(stored.get("text"), stored.get("user.firebaseID"), stored.get("user.username")))
        assertTrue(AppGraph.texts(list).toString(), "Up we go" in AppGraph.texts(list))
    }

    /** The sheet's actions go through the login check: a guest's comment is not sent, the sheet asks to sign in instead. */
    @Test
    fun aGuestsCommentIsNotStoredAndTheSheetAsksToSignIn() {
        val uid = auth.signInAnonymously().result.user!!.uid
        val (graph, sheet) = openComments(uid)

        send(graph, sheet, "Up we go")
        val decor = sheet.dialog!!.window!!.decorView
        graph.idle { sheet.getString(R.string.login_required_message) in AppGraph.texts(decor) }
        assertTrue(AppGraph.texts(decor).toString(), sheet.getString(R.string.login_required_message) in AppGraph.texts(decor))
        assertTrue(comments.get().result.documents.none { it.get("user.firebaseID") == uid })
    }

    /** A comment's Reply: the sheet says whom it answers, and the text sent is stored as a reply under that comment and shown beneath it. */
    @Test
    fun aReplyIsStoredUnderTheCommentItAnswers() {
        val payload = Base64.encodeToString("{\"uid\":\"uid-dora\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        auth.signInWithCustomToken("header.$payload.signature").result
        val (graph, sheet) = openComments("uid-dora")
        val list = sheet.binding.commentsList

        views(list).filterIsInstance<TextView>().single { it.text.toString() == sheet.getString(R.string.footerLabel) }.performClick()
        graph.idle { sheet.binding.commentInputLayout.hint?.contains("carla") == true }
        assertEquals("${sheet.getString(R.string.replying_to)} carla", sheet.binding.commentInputLayout.hint?.toString())
        send(graph, sheet, "Same here")
        val replies = comments.document("c-1").collection("replies")
        graph.idle { replies.get().result.documents.isNotEmpty() && "Same here" in AppGraph.texts(list) }
        assertEquals(listOf("Same here", "uid-dora"), replies.get().result.documents.single().let { listOf(it.get("text"), it.get("user.firebaseID")) })
        assertTrue(comments.get().result.documents.none { it.get("text") == "Same here" })
        assertTrue(AppGraph.texts(list).toString(), AppGraph.texts(list).containsAll(listOf("Chapeau!", "Same here")))
    }
}
