package search.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.browser.ActivityWebLauncher
import app.search.analytics.SearchAnalytics
import app.search.viewmodel.SearchSummaryViewModel
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.FragmentSearchSummaryBinding
import com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers.SearchCommunicationInteraction
import com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers.SearchSummaryController
import javax.inject.Inject
import state.SearchViewState
import search.SearchComponent
import search.ui.SearchItemDecoration
import viewbinding.viewBinding
import app.di5.CoreComponentLocator
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.network.config.ComponentProvider
import app.ui.navigation.NavigationFactory

/**
 * The parent fragment must implement SearchCommunicationInteraction, and a NavController must be
 * reachable from this fragment, or attach or create throws.
 */
class SearchSummaryFragment : Fragment(R.layout.fragment_search_summary), SearchFilterCallbacks {

    private val binding by viewBinding(FragmentSearchSummaryBinding::bind)

    @Inject
    lateinit var viewModel: SearchSummaryViewModel

    @Inject
    lateinit var analytics: SearchAnalytics

    private lateinit var parentCommunication: SearchCommunicationInteraction

    /**
     * Lazy because parentCommunication is only set in onAttach; the first read is in
     * setupRecycler, which runs after attach.
     */
    private val epoxyController by lazy { SearchSummaryController(resources, parentCommunication) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails on attach rather than later, when the controller is first built.
        if (parentFragment !is SearchCommunicationInteraction)
            throw RuntimeException("Parent fragment should implement ContainerCommunicationInterface")
        parentCommunication = parentFragment as SearchCommunicationInteraction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModel and analytics are set for every later
        // callback. findNavController throws if no NavController is reachable from this fragment.
        SearchComponent.builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .componentProvider(ComponentProvider.createComponent(requireActivity().application))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(requireActivity().application))
            .navigation(NavigationFactory.create(this.findNavController(), ActivityWebLauncher(requireActivity())))
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.data = viewModel.getState()
        binding.actionListener = this

        setupRecycler()
        observeViewState()

        // StickyHeaderLinearLayoutManager is what keeps the controller's sticky headers pinned
        // while the list scrolls; a plain linear manager would scroll them away.
        with(binding.resultsView) {
            layoutManager = StickyHeaderLinearLayoutManager(this@SearchSummaryFragment.requireContext())
            h(SearchItemDecoration(this@SearchSummaryFragment.requireContext()))
        }
    }

    private fun setupRecycler() {
        binding.resultsView.apply {
            val epoxyAdapter = epoxyController.adapter
            // The observer is registered before the adapter is attached to the list.
            epoxyAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun b(positionStart: Int, itemCount: Int) {
                    super.b(positionStart, itemCount)
                    binding.resultsView.w1(0)
                }
            })
            adapter = epoxyAdapter
        }
    }

    override fun trackSearch(searchQuery: String, filters: String?) {
        // Nothing is logged until the view model holds a search result.
        val searchSummary = viewModel.getSearchResult() ?: return
        analytics.logSearch(
            searchQuery = searchQuery,
            filters = filters,
            groupSize = searchSummary.totalSize(),
            groupCount = searchSummary.countNonEmptyCategories()
        )
    }

    override fun applySearchQuery(query: String) = viewModel.onSearchQueryChanged(query)

    private fun observeViewState() {
        // Bound to the view lifecycle, so delivery stops when the view is destroyed. A recreated
        // view gets a new observer through onViewCreated.
        viewModel.getState().observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is SearchViewState.Loaded -> {
                    // The list is refreshed for every Loaded state, including one whose posts are
                    // null. Only the analytics call below needs posts.
                    epoxyController.setData(viewState.summary)
                    // return@observe ends only this delivery; the observer stays registered.
                    // States other than Loaded are ignored.
                    if (viewState.summary.posts == null) return@observe
                    analytics.logSearchJourney(
                        user = viewModel.getUserToken(),
                        searchQuery = viewModel.getSearchQuery(),
                        groupSize = viewState.summary.posts!!.totalSize(),
                        groupCount = viewState.summary.posts!!.countNonEmptyCategories()
                    )
                }
            }
        }
    }
}
