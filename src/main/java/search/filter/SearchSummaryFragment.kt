/*
 * Shows the search summary list inside a parent fragment that must implement
 * SearchCommunicationInteraction. onAttach captures that parent, and onCreate builds a
 * SearchComponent from application-level components and injects the view model and analytics.
 * onViewCreated binds the state, wires the epoxy adapter into the RecyclerView and observes the
 * view state. Each Success state pushes its filter to the controller and, when a summary is
 * present, logs a search-journey event. The SearchFilterCallbacks methods log a search from the
 * current result or forward a new query.
 */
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
import app.databinding2.SearchSummaryBinding as FragmentSearchSummaryBinding
import com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers.SearchEventListener as SearchCommunicationInteraction
import com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers.SearchSummaryController
import javax.inject.Inject
import search.state.SearchViewState
import search.SearchComponent
import search.ui.SearchItemDecoration
import viewbinding.viewBinding
import app.di5.CoreComponentLocator
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.network.config.ComponentProvider
import app.ui.navigation.NavigationFactory

class SearchSummaryFragment : Fragment(R.layout.fragment_search_summary), SearchFilterCallbacks {

    private val binding by viewBinding(FragmentSearchSummaryBinding::bind)

    @Inject
    lateinit var viewModel: SearchSummaryViewModel

    @Inject
    lateinit var analytics: SearchAnalytics

    private lateinit var parentCommunication: SearchCommunicationInteraction

    /**
     * This is lazy because parentCommunication is only set in onAttach. Its first use is in
     * setupRecycler, called from onViewCreated, so touching it earlier would throw on the unset
     * lateinit.
     */
    private val epoxyController by lazy { SearchSummaryController(resources, parentCommunication) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there is no parent fragment, or the parent does not implement
        // SearchCommunicationInteraction, the fragment throws as soon as it is attached.
        if (parentFragment !is SearchCommunicationInteraction)
            throw RuntimeException("Parent fragment should implement ContainerCommunicationInterface")
        parentCommunication = parentFragment as SearchCommunicationInteraction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The graph is built from application-level components plus a navigation component tied to
        // this fragment's NavController. Injection runs before super.onCreate, so viewModel and
        // analytics are set before any later lifecycle step reads them.
        SearchComponent.builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .networkConfigComponent(ComponentProvider.createComponent(requireActivity().application))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(requireActivity().application))
            .navigationComponent(NavigationFactory.create(this.findNavController(), ActivityWebLauncher(requireActivity())))
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the view model's LiveData state to the layout. The lifecycleOwner set next lets
        // the binding follow its updates while the view exists.
        binding.setData(viewModel.state)
        binding.lifecycleOwner = viewLifecycleOwner

        setupRecycler()
        observeViewState()

        with(binding.resultsView) {
            layoutManager = StickyHeaderLinearLayoutManager(this@SearchSummaryFragment.requireContext())
            addItemDecoration(SearchItemDecoration(this@SearchSummaryFragment.requireContext()))
        }
    }

    private fun setupRecycler() {
        binding.resultsView.apply {
            val epoxyAdapter = epoxyController.adapter
            // The observer is registered before the adapter is attached to the list.
            epoxyAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Any in-place change of items, whatever its range, scrolls the list back to its
                // first row. Insertions and removals arrive through other callbacks and do not
                // trigger this.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    binding.resultsView.scrollToPosition(0)
                }
            })
            adapter = epoxyAdapter
        }
    }

    override fun trackSearch(searchQuery: String, filters: String?) {
        // Nothing is logged while the view model has no result. The filters argument is sent as
        // the userId field.
        val searchSummary = viewModel.searchResult() ?: return
        analytics.logSearch(
            searchQuery = searchQuery,
            userId = filters,
            resultCount = searchSummary.totalSize(),
            categoryCount = searchSummary.countNonEmptyCategories()
        )
    }

    override fun applySearchQuery(query: String) = viewModel.onSearchQueryChanged(query)

    private fun observeViewState() {
        // Tying the observer to viewLifecycleOwner removes it with the view, and each
        // onViewCreated registers it again.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is SearchViewState.Success -> {
                    // The list is refreshed for every Success state, including one whose summary is
                    // null. Only the analytics call below needs the summary.
                    epoxyController.setData(viewState.filter)
                    // return@observe ends only this delivery; the observer stays registered.
                    // States other than Success are ignored.
                    if (viewState.filter.summary == null) return@observe
                    // The journey event carries the user token and the current query, plus two
                    // counts from the summary: its total size and the number of non-empty
                    // categories.
                    analytics.logSearchJourney(
                        userId = viewModel.userToken(),
                        searchTerm = viewModel.searchQuery(),
                        resultCount = viewState.filter.summary!!.totalSize(),
                        categoriesCount = viewState.filter.summary!!.countNonEmptyCategories()
                    )
                }
                else -> {}
            }
        }
    }
}
