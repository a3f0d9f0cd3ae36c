/*
 * One category page of the search screen. onAttach takes the parent fragment as the
 * SearchEventListener. onCreate builds a SearchComponent, injects analytics and creates the view
 * model for the category stored in the arguments. onViewCreated wires the list to the Epoxy
 * controller and redraws it from the view model's state. The parent drives the page through
 * applySearchQuery and trackSearch, and the page must be created with newInstance so the category
 * argument exists.
 */
package search.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import app.config2.ConfigurationHolder
import app.databinding2.SearchFilterFragmentBinding
import app.di5.CoreComponentLocator
import app.network.config.ComponentProvider
import app.search.analytics.SearchAnalytics
import app.search.viewmodel.SearchFilterViewModel
import app.ui.navigation.NavigationFactory
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers.SearchEventListener
import com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers.SearchFilterController
import search.SearchComponent
import search.state.SearchViewState
import search2.SearchCategory
import viewbinding.viewBinding
import javax.inject.Inject

/**
 * One category page of the search screen: the results of the typed query in that category, with
 * more pages loaded as the list reaches its end. Its parent fragment must implement
 * SearchEventListener.
 */
class SearchFilterFragment : Fragment(R.layout.fragment_search_filter), SearchFilterCallbacks {

    @Inject
    lateinit var analytics: SearchAnalytics

    private lateinit var viewModel: SearchFilterViewModel
    /**
     * Set in onAttach, before the lazily built controller first reads it in onViewCreated.
     */
    private lateinit var eventListener: SearchEventListener

    private val binding by viewBinding(SearchFilterFragmentBinding::bind)
    /**
     * Lazy because eventListener is set only in onAttach, and reading it earlier would throw on
     * the uninitialised lateinit.
     */
    private val epoxyController by lazy { SearchFilterController(resources, eventListener) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the fragment has no parent fragment or its parent does not implement
        // SearchEventListener.
        eventListener = parentFragment as? SearchEventListener
            ?: throw RuntimeException("Parent fragment should implement SearchEventListener")
    }

    /**
     * Runs before super.onCreate. findNavController here needs the fragment to already sit inside
     * a navigation host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = SearchComponent.builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .networkConfigComponent(ComponentProvider.createComponent(requireActivity().application))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(requireActivity().application))
            .navigationComponent(NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())))
            .build()
        component.inject(this)
        // The argument holds the category's ordinal. A missing key reads as 0, the first category,
        // and an ordinal past the enum's end throws.
        val searchType = SearchCategory.values()[requireArguments().getInt(ARG_SEARCH_TYPE)]
        viewModel = component.searchFilterViewModel(searchType)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoadState(viewModel.state)
        binding.resultsList.adapter = epoxyController.adapter
        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a downward scroll that can go no further loads more. For example, dy of 12
                // at the bottom calls onLoadMore, while dy of -12, or any scroll short of the end,
                // does nothing.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.onLoadMore()
            }
        })
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchViewState.Success -> {
                    // Restores the adapter that an earlier SearchError removed, so a new
                    // successful search shows its rows again.
                    if (binding.resultsList.adapter == null) binding.resultsList.adapter = epoxyController.adapter
                    epoxyController.setData(state.filter)
                }
                // A failed or empty search leaves no rows of an earlier query under its message.
                is SearchViewState.SearchError -> binding.resultsList.adapter = null
                is SearchViewState.LoadingMore -> epoxyController.showLoadMore(true)
                is SearchViewState.LoadMoreError -> epoxyController.showLoadMore(false)
                else -> Unit
            }
        }
    }

    override fun trackSearch(searchQuery: String, filters: String?) {
        // Nothing is logged unless the current state is Success. resultCount is the size of that
        // list, so an empty result logs 0.
        val results = (viewModel.state.value as? SearchViewState.Success)?.filter?.results ?: return
        // The filters argument is passed on as userId.
        analytics.logSearch(searchQuery = searchQuery, userId = filters, resultCount = results.size)
    }

    /**
     * Runs the query in this page's category, and the results arrive through the state observer in
     * onViewCreated.
     */
    override fun applySearchQuery(query: String) = viewModel.search(query)

    companion object {
        private const val ARG_SEARCH_TYPE = "searchType"

        // Stores the ordinal, which onCreate maps back through SearchCategory.values().
        fun newInstance(searchType: SearchCategory): SearchFilterFragment =
            SearchFilterFragment().apply { arguments = bundleOf(ARG_SEARCH_TYPE to searchType.ordinal) }
    }
}
