// Job: socialfeature ui/view FeedFragment (the feed tab: filter tabs over a pager of FeedPages, with its toolbar menu).
package com.cytario.tourmalet.socialfeature.ui.view

import com.cytario.tourmalet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.FeedTestApp
import testing.ScreenHost

/** The feed tab as the bottom menu opens it (nav_graph's start destination), injected through FeedFragmentFactory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class FeedFragmentTest {

    @Test
    fun theToolbarOffersSearchAndKeepsTheLiveRaceButtonHiddenWhileNoRaceIsLive() {
        val screen = ScreenHost.open(FeedFragment::class.java)
        ScreenHost.idle()

        // The options menu (PostStatusResourceIds.firstResourceId) is inflated into the toolbar, the screen's action bar.
        val menu = screen.binding.toolbar.menu
        val search = menu.findItem(R.id.search)
        assertNotNull(search)
        assertTrue(search.isVisible)
        val liveRace = menu.findItem(R.id.elveDor)
        assertNotNull(liveRace.actionView)
        assertFalse(liveRace.isVisible)
        assertEquals(2, menu.size())
    }
}
