// Job: com.cytario.tourmalet.watchfeature.ui.EditorialContentFragment (an editorial article, injected through App's watch
// injector). The program doesn't reach it from its start (no graph holds it, nothing navigates to it): it runs on the real
// App in a test host activity.
package com.cytario.tourmalet.watchfeature.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.collections.CollectionType
import app.configuration.ConfigurationsModule
import app.di4.WatchFragmentModule
import app.di5.FirestoreModule
import app.environment.StorageEnvironmentSource
import com.cytario.tourmalet.R
import com.google.firebase.Timestamp
import java.time.Instant
import java.time.temporal.ChronoUnit.DAYS
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import contentserver.ContentServer
import host.DeviceRunner

/** The article screen reads its post from the app's blog-post collection (the in-memory Firestore stand-in). */
@RunWith(DeviceRunner::class)
class EditorialContentFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val posts by lazy {
        val app = RuntimeEnvironment.getApplication()
        FirestoreModule().provideFirestore(
            ConfigurationsModule().provideEnvironmentManager(StorageEnvironmentSource(WatchFragmentModule.provideKeyValueStore(app))),
            app,
        ).collection(CollectionType.BLOG_POST_COLLECTION.type)
    }
    private val now = Instant.now()

    /** The stand-in applies writes at once (and its store lives as long as the process). */
    @Before
    fun clearPosts() = listOf("stage-4", "old-en", "new-de", "new-en").forEach { posts.document(it).delete() }

    private fun post(id: String, language: String, published: Instant, expiry: Instant) {
        posts.document(id).set(
            mapOf(
                "_id" to id, "language" to language,
                "article" to mapOf("headline" to "Headline $id", "lead" to "Lead", "body" to "<p>Body</p>"),
                "author" to mapOf("name" to "Ana Ruiz", "title" to "Editor"),
                "created" to Timestamp(published.epochSecond, 0), "last_modified" to Timestamp(published.epochSecond, 0),
                "published" to Timestamp(published.epochSecond, 0), "expiry" to Timestamp(expiry.epochSecond, 0),
            ),
        )
    }

    /** Opens the screen as its action does (argument blogPostId) and waits for the post's outcome. */
    private fun open(blogPostId: String?): View {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = EditorialContentFragment().apply { arguments = bundleOf("blogPostId" to blogPostId) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // The first state (Empty) hides the spinner; the post's outcome then binds it or shows the spinner again.
        val end = System.currentTimeMillis() + 15000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.text(R.id.headline).isNotEmpty() || view.findViewById<View>(R.id.progressSpinner).isVisible) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return view
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theArticleOfTheGivenIdShowsItsHeadlineAuthorAndDate() {
        val published = Instant.parse("2026-06-01T12:00:00Z")
        post("stage-4", "en", published, published.plus(400, DAYS))

        val screen = open("stage-4")

        assertEquals("Headline stage-4", screen.text(R.id.headline))
        assertEquals("Ana Ruiz", screen.text(R.id.authorName))
        assertEquals("Editor", screen.text(R.id.authorTitle))
        assertEquals("01.06.26", screen.text(R.id.date))
        assertTrue(screen.findViewById<View>(R.id.progressSpinner).visibility != View.VISIBLE)
    }

    @Test
    fun withoutAnIdTheNewestLiveArticleInTheUsersLanguageIsShown() {
        post("old-en", "en", now.minus(3, DAYS), now.plus(3, DAYS))
        post("new-de", "de", now.minus(1, DAYS), now.plus(3, DAYS))

        assertEquals("Headline old-en", open(null).text(R.id.headline))
    }

    @Test
    fun aMissingOrExpiredArticleLeavesTheSpinnerAndNoContent() {
        // The newest post in the language has expired; an older live one is not tried.
        post("old-en", "en", now.minus(3, DAYS), now.plus(3, DAYS))
        post("new-en", "en", now.minus(1, DAYS), now.minus(1, java.time.temporal.ChronoUnit.HOURS))
        for (screen in listOf(open("no-such-post"), open(null))) {
            assertEquals("", screen.text(R.id.headline))
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progressSpinner).visibility)
        }
    }
}
