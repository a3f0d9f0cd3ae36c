// Job: socialfeature BookmarksFragment (the own profile's bookmarks tab) and the lists' loading row (LoadingViewHolderBindingModel).
package com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.config2.ConfigurationHolder
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.FeedTestApp
import testing.ScreenHost

/** The bookmarks tab as the profile's pager creates it, injected through the Application's feed and core components. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class BookmarksFragmentTest {

    @Test
    fun untilTheSignedInUsersBookmarksArriveTheTabShowsItsLoadingRow() {
        val app = RuntimeEnvironment.getApplication()
        // No user yet: the bookmarks stream has no one to read for and the list stays in its first, loading state.
        FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app)).signOut()

        val screen = ScreenHost.open(BookmarksFragment::class.java)
        ScreenHost.idle()

        val list = screen.binding.recyclerView as RecyclerView
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0) as ViewGroup
        assertTrue((0 until row.childCount).any { row.getChildAt(it) is ProgressBar })
    }
}
