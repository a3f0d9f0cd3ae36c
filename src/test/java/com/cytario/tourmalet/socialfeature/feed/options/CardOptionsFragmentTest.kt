// Job: socialfeature feed/options CardOptionsFragment (a card's options sheet, opened by action_card_options with the post and its author).
package com.cytario.tourmalet.socialfeature.feed.options

import android.view.View
import androidx.core.os.bundleOf
import app.config2.ConfigurationHolder
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.FeedTestApp
import testing.ScreenHost

/** The options sheet over a feed card, injected through the Application's card options component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class CardOptionsFragmentTest {

    private fun open(author: String): CardOptionsFragment {
        val screen = ScreenHost.open(CardOptionsFragment::class.java, bundleOf("userId" to author, "postId" to "post-1"), sheet = true)
        ScreenHost.idle()
        return screen
    }

    @Test
    fun theAuthorMayEditOrRemoveTheirPostAndAnyoneElseMayReportIt() {
        val app = RuntimeEnvironment.getApplication()
        val me = FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))
            .signInAnonymously().result.user!!.uid

        // Remove (titleView) and edit (valueView) for the author; report (labelView) for everyone else.
        val mine = open(author = me).binding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(mine.titleView.visibility, mine.valueView.visibility, mine.labelView.visibility))

        val theirs = open(author = "uid-anna").binding
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(theirs.titleView.visibility, theirs.valueView.visibility, theirs.labelView.visibility))
    }
}
