// Jobs: the search screen (SearchFragment, opened from the program's start by the feed's search item, action_search), its "all" page (search.filter.SearchSummaryFragment) and a category's page (search.filter.SearchFilterFragment).
package com.cytario.tourmalet.app.ui.search.ui

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import app.databinding2.SearchLayoutBinding
import com.cytario.tourmalet.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contentserver.ContentServer
import java.util.concurrent.TimeUnit
import host.DeviceRunner
import host.Program
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import search.filter.SearchSummaryFragment
import search.state.SearchViewState
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment

/** A query runs on the summary page against the content server stand-in, in place of the recent searches. */
@RunWith(DeviceRunner::class)
class SearchFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    private val graph by lazy { Program() }
    private lateinit var input: SearchLayoutBinding
    private lateinit var summary: View

    /** Opens the screen as the feed's search action does, once App's remote config start has set its defaults. */
    private fun open() {
        graph.network(online = true)
        graph.idle { FirebaseRemoteConfig.getInstance().getString("sonicServiceConfig").isNotEmpty() }
        val fragment = graph.open(R.id.action_search, bundleOf("source" to "feed"))
        input = SearchLayoutBinding.bind(fragment.requireView())
        graph.idle { fragment.childFragmentManager.fragments.any { it is SearchSummaryFragment && it.view != null } }
        summary = fragment.childFragmentManager.fragments.filterIsInstance<SearchSummaryFragment>().single().requireView()
    }

    /** What the page shows once a frame passes (data binding applies its changes on the next frame). */
    private fun shown(page: View = summary): List<String> {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        return Program.texts(page)
    }

    private fun search(query: String) {
        input.searchInputText.setText(query)
        input.searchInputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun string(id: Int) = graph.main.getString(id)

    /** The feed's search item: a query lists, on the page as laid out, the matching hashtag, rider and post under their headers. */
    @Test
    fun theFeedsSearchListsTheHashtagsRidersAndPostsThatMatch() {
        graph.network(online = true)
        graph.idle { graph.fragment() is FeedFragment && graph.fragment()?.view != null }
        val feed = graph.fragment() as FeedFragment
        feed.onOptionsItemSelected(feed.binding.toolbar.menu.findItem(R.id.search))
        graph.idle { graph.fragment() is SearchFragment && graph.fragment()?.view != null }
        val search = graph.fragment() as SearchFragment
        input = SearchLayoutBinding.bind(search.requireView())
        graph.idle { search.childFragmentManager.fragments.any { it is SearchSummaryFragment && it.view != null } }
        summary = search.childFragmentManager.fragments.filterIsInstance<SearchSummaryFragment>().single().requireView()

        search("gravel")
        val rows = listOf(string(R.string.labelTitleHashtags), "gravel", string(R.string.labelTitleUsers), "ben.gravel", string(R.string.labelTitlePosts))
        graph.idle { shown().containsAll(rows) }
        assertEquals(rows, shown().filter { it in rows }.take(rows.size))
        // A post's row (gravel's lies below this small screen's edge): its text in place of the rider's.
        search("rain")
        val rain = listOf(string(R.string.labelTitleHashtags), "rainride", string(R.string.labelTitlePosts), "Which chain lube lasts longest in the rain?")
        graph.idle { shown().containsAll(rain) }
        assertEquals(rain, shown().filter { it in rain }.take(rain.size))
    }

    @Test
    fun aQueryShowsItsResultsInPlaceOfTheRecentSearchesAndANoMatchQuerySaysSo() {
        open()
        graph.idle { string(R.string.labelTitleRecent) in shown() }
        assertTrue(string(R.string.labelTitleRecent) in shown())
        assertEquals(string(R.string.cancel), input.searchCancelText.text.toString()) // the way back shows its word

        // "gravel" matches a hashtag (among other things): its section replaces the recent searches.
        search("gravel")
        graph.idle { string(R.string.labelTitleHashtags) in shown() }
        assertTrue(string(R.string.labelTitleHashtags) in shown())
        assertFalse(string(R.string.labelTitleRecent) in shown())

        search("zzz")
        graph.idle { string(R.string.noResultsMessage) in shown() }
        assertTrue(string(R.string.noResultsMessage) in shown())
    }

    /** Back to the query shown while the next one still loads: the page keeps that query's results, not the next one's. */
    @Test
    fun goingBackToTheShownQueryWhileTheNextLoadsKeepsItsResults() {
        open()
        val page = (graph.fragment() as SearchFragment).childFragmentManager.fragments.filterIsInstance<SearchSummaryFragment>().single()
        graph.idle { string(R.string.labelTitleRecent) in shown() }
        search("gravel")
        graph.idle { "ben.gravel" in shown() }
        search("rain")
        search("gravel")
        graph.idle { page.viewModel.state.value is SearchViewState.Success }
        assertEquals("gravel", page.viewModel.searchQuery())
        assertTrue("ben.gravel" in shown())
        assertFalse("rainride" in shown())
    }

    /** On a category's page (riders) a query that finds nothing shows its message alone, no rows of the query before. */
    @Test
    fun onTheRidersPageANoMatchQueryLeavesNoRowsOfTheQueryBefore() {
        open()
        input.searchViewpager.setCurrentItem(2, false)
        val page = { (graph.fragment() as SearchFragment).childFragmentManager.findFragmentByTag("f2")!!.requireView() }
        search("gravel")
        graph.idle { "ben.gravel" in shown(page()) }
        search("zzqx")
        graph.idle { string(R.string.noResultsMessage) in shown(page()) }
        assertEquals(listOf(string(R.string.noResultsMessage)), shown(page()))
    }

    @Test
    fun offlineAQueryIsNotSentAndThePageSaysThereIsNoConnection() {
        open()
        // The recent searches' first load replaces whatever the page shows, so the search waits for it as a user does.
        graph.idle { string(R.string.labelTitleRecent) in shown() }
        graph.network(online = false)

        search("gravel")
        graph.idle { string(R.string.messageNoInternetConnection) in shown() }
        assertTrue(string(R.string.messageNoInternetConnection) in shown())
        assertFalse(string(R.string.labelTitleHashtags) in shown())
    }
}
