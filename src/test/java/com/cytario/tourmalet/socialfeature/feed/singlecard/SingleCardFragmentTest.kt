// Job: socialfeature feed/singlecard SingleCardFragment, a BaseCardFragment (one post's card, opened by action_single_card with the post's id).
package com.cytario.tourmalet.socialfeature.feed.singlecard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.DetailRowBinding
import androidx.core.os.bundleOf
import app.card2.CardState
import app.di5.CoreComponentProvider
import com.google.firebase.Timestamp
import kotlinx.coroutines.runBlocking
import spotlight.SpotlightSessionComponentHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config2.ConfigurationHolder
import app.auth.mapper.ProfileMapper
import app.authfeature.AuthFeature
import authconfig.AuthRemoteConfig
import com.cytario.tourmalet.R
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.feed.model3.FeedStatus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppGraph
import testing.FeedTestApp
import testing.serveCategories

/** FeedTestApp plus App.onCreate's AuthFeature start, which has the user id flows follow the signed-in user (as ComponentsApp does). */
class SignedInFeedApp : FeedTestApp() {
    override fun onCreate() {
        super.onCreate()
        AuthFeature.init(getAuthComponent(), AuthRemoteConfig(ConfigurationHolder.getConfigurationComponent(this).getImages()),
            ProfileMapper("2.2376.0 (265233)-release"))
    }
}

/** The single card over the post's Firestore document, injected through the Application's single card component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInFeedApp::class)
class SingleCardFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun signIn(): String = FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))
        .signInAnonymously().result.user!!.uid

    private fun open(postId: String): Pair<AppGraph, SingleCardFragment> {
        serveCategories(Triple(1, "ride", "ride_title"))
        signIn()
        val graph = AppGraph()
        return graph to graph.open(R.id.action_single_card, bundleOf("postId" to postId)) as SingleCardFragment
    }

    @Test
    fun aPostThatIsGoneShowsThePostNotFoundRow() {
        val (graph, screen) = open("post-gone")
        val list = screen.binding.list
        // The bindings of the rows shown (the social mapper binds view_feed_post_not_found with CounterLabelBindingImpl).
        fun rows() = (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it))?.javaClass?.simpleName }
        graph.idle { screen.viewModel.getFeedLiveData().value?.status == FeedStatus.Content && "CounterLabelBindingImpl" in rows() }

        assertEquals(FeedStatus.Content, screen.viewModel.getFeedLiveData().value?.status)
        assertEquals(listOf("CounterLabelBindingImpl"), rows())
    }

    /**
     * An existing post's card: its rows as FeedCardsModelBuilder orders them, each through the binding the social mapper gives
     * its layout: the title row (DetailRowBinding: author, time, follow label), the text, the media and the reaction/comment
     * row (ActionButtonsBinding).
     */
    @Test
    fun anExistingPostShowsItsCard() {
        (app as CoreComponentProvider).coreComponent.postsCollection.document("post-s5").set(mapOf(
            "_id" to "post-s5", "type" to "post", "status" to "approved", "language" to "en",
            "title" to mapOf("en" to "Up the Tourmalet"), "description" to mapOf("en" to "Slow and steady"),
            "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna", "profileImg" to "", "tourmalet_user_type" to "user"),
            "media" to listOf(mapOf("type" to "image/jpeg", "url" to "https://cdn.example/1.jpg")),
            "total_comments" to 2L, "created" to Timestamp(1_700_000_000, 0),
        ))
        val (graph, screen) = open("post-s5")
        val list = screen.binding.list
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun bindings(view: View) = views(view).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
        graph.idle { bindings(list).any { it is ActionButtonsBinding } }

        val title = bindings(list).filterIsInstance<DetailRowBinding>().single()
        assertEquals("anna", title.titleView.text.toString())
        assertTrue(screen.getString(R.string.label_off) in AppGraph.texts(title.root)) // the author's follow label: not followed yet
        assertTrue(listOf("Up the Tourmalet", "Slow and steady", "2 comments").all { it in AppGraph.texts(list) })
        assertEquals(1, views(list).count { it.javaClass.simpleName == "ImageGallery" }) // the media row
        assertEquals(2, bindings(list).filterIsInstance<ActionButtonsBinding>().single().secondaryButton.tag) // the comment button
    }

    /** BaseCardFragment: a touch on a card's reaction summary opens that post's reactions breakdown. */
    @Test
    fun theReactionSummaryOpensThePostsReactions() {
        val (graph, screen) = open("post-gone")

        screen.onReactionBarTouched("post-s2")
        graph.idle()

        assertEquals(R.id.reactionsFragment, graph.nav.currentDestination?.id)
        assertEquals("post-s2", graph.nav.currentBackStackEntry?.arguments?.getString("postId"))
    }

    /** BaseCardFragment: sharing a post hands its link to the system's chooser, and says so when no app can take it. */
    @Test
    fun sharingAPostOffersItsLinkOrSaysNoAppCanTakeIt() {
        val (_, screen) = open("post-gone")

        screen.showDialog("https://share.example/p/post-s3", "post-s3")
        val chooser = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "https://share.example/p/post-s3"), listOf(share.action, share.getStringExtra(Intent.EXTRA_TEXT)))

        shadowOf(app).checkActivities(true) // no app on the device resolves the chooser
        screen.showDialog("https://share.example/p/post-s3", "post-s3")
        assertEquals(screen.getString(R.string.noAppToHandleAction), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The read the screen's view model starts (its card fetch use case, from the Application's feed session component): a post
     * document in the feed's format becomes one loaded card.
     */
    @Test
    fun aPostDocumentInTheFeedsFormatIsReadIntoItsCard() {
        val uid = signIn()
        serveCategories(Triple(1, "ride", "ride_title"))
        (app as CoreComponentProvider).coreComponent.postsCollection.document("post-s4").set(mapOf(
            "_id" to "post-s4", "type" to "post", "status" to "approved", "language" to "en",
            "title" to mapOf("en" to "Up the Tourmalet"), "description" to mapOf("en" to "Slow and steady"),
            "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna", "profileImg" to "", "tourmalet_user_type" to "user"),
            "total_comments" to 2L, "created" to Timestamp(1_700_000_000, 0),
        ))

        val states = mutableListOf<CardState>()
        val graph = AppGraph()
        val card = runBlocking { SpotlightSessionComponentHolder.getSpotlightSessionComponent(app).getCardFetchUseCase().execute("post-s4", uid) }
        card.observeForever { states += it }
        graph.idle { states.any { it is CardState.Loaded } }

        val loaded = (states.last() as CardState.Loaded).card
        assertEquals(listOf("post-s4", "Up the Tourmalet", "Slow and steady", "anna", 2),
            listOf(loaded.id, loaded.content.title, loaded.content.description, loaded.content.user.username, loaded.totalComments))
    }
}
