// Jobs: the search screen (SearchFragment, opened by action_search) and its "all" page (search.filter.SearchSummaryFragment).
package com.cytario.tourmalet.app.ui.search.ui

import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding2.SearchLayoutBinding
import app.databinding2.SearchSummaryBinding
import com.cytario.tourmalet.R
import contentserver.ContentServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import search.filter.SearchSummaryFragment
import testing.AppGraph
import testing.ComponentsApp

/** A query runs on the summary page against the content server stand-in, in place of the recent searches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentsApp::class)
class SearchFragmentTest {

    @Before
    fun startServer() = ContentServer.start()

    @After
    fun stopServer() = ContentServer.stop()

    private val graph by lazy { AppGraph() }
    private lateinit var input: SearchLayoutBinding
    private lateinit var summary: View

    /** Opens the screen as the feed's search action does, once App's remote config start is done. */
    private fun open() {
        val app = RuntimeEnvironment.getApplication() as ComponentsApp
        graph.idle { app.remoteConfig.isCompleted }
        val fragment = graph.open(R.id.action_search, bundleOf("source" to "feed"))
        input = SearchLayoutBinding.bind(fragment.requireView())
        graph.idle { fragment.childFragmentManager.fragments.any { it is SearchSummaryFragment && it.view != null } }
        summary = fragment.childFragmentManager.fragments.filterIsInstance<SearchSummaryFragment>().single().requireView()
    }

    /**
     * What the page shows: a frame passes (data binding applies its changes on the next frame), and the
     * list lays out every row (its rows' layouts fill their parent, so the list gets no height limit).
     */
    private fun shown(): List<String> {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        val results = DataBindingUtil.getBinding<SearchSummaryBinding>(summary)!!.resultsView
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        results.layout(0, 0, 1080, results.measuredHeight)
        return AppGraph.texts(summary)
    }

    private fun search(query: String) {
        input.searchInputText.setText(query)
        input.searchInputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun string(id: Int) = graph.host.getString(id)

    @Test
    fun aQueryShowsItsResultsInPlaceOfTheRecentSearchesAndANoMatchQuerySaysSo() {
        open()
        graph.idle { string(R.string.labelTitleRecent) in shown() }
        assertTrue(string(R.string.labelTitleRecent) in shown())

        // "gravel" matches a hashtag (among other things): its section replaces the recent searches.
        search("gravel")
        graph.idle { string(R.string.labelTitleHashtags) in shown() }
        assertTrue(string(R.string.labelTitleHashtags) in shown())
        assertFalse(string(R.string.labelTitleRecent) in shown())

        search("zzz")
        graph.idle { string(R.string.noResultsMessage) in shown() }
        assertTrue(string(R.string.noResultsMessage) in shown())
    }

    @Test
    fun offlineAQueryIsNotSentAndThePageSaysThereIsNoConnection() {
        open()
        // The recent searches' first load replaces whatever the page shows, so the search waits for it as a user does.
        graph.idle { string(R.string.labelTitleRecent) in shown() }
        val connectivity = graph.host.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())

        search("gravel")
        graph.idle { string(R.string.messageNoInternetConnection) in shown() }
        assertTrue(string(R.string.messageNoInternetConnection) in shown())
        assertFalse(string(R.string.labelTitleHashtags) in shown())
    }
}
