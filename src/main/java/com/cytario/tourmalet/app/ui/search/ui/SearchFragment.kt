/*
 * Search screen with a text field, a tab row and a ViewPager2 that shows one result page per
 * category from SearchTypeCatalog. Every way of starting a search (IME action, start icon, recent
 * suggestion, tab change) goes through performSearch. performSearch stores the query in the view
 * model and passes it only to the page shown at that moment. Result and suggestion clicks from the
 * pages come back through SearchEventListener, where they are logged and handed to the view model.
 * Dependencies are injected in onCreate, so the injected fields are set before any view setup.
 */
package com.cytario.tourmalet.app.ui.search.ui

import app.search.analytics.SearchAnalytics
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import search2.SearchCategory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.tourmalet.R
import app.databinding2.SearchLayoutBinding as FragmentSearchBinding
import com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers.SearchEventListener
import com.cytario.tourmalet.navigation.utils.showSnackBarWithAction
import app.config2.ConfigurationHolder
import app.di5.CoreComponentLocator
import app.binding.image.hideKeyboard
import app.binding.image.hideKeyboardFromFragment
import com.cytario.tourmalet.baseui.extensions.navigateUp
import search.filter.SearchFilterCallbacks
import search.filter.SearchFragmentArgs
import javax.inject.Inject
import app.ui.navigation.NavigationFactory
import app.network.config.ComponentProvider
import search.ui.SearchPagerAdapter
import search.SearchComponent
import app.searchresult.SearchResult
import app.search.SearchTypeCatalog
import viewbinding.viewBinding
import app.search.viewmodel.SearchViewModel
import app.ui2.getFragmentAt
import app.ui2.moveCursorToEnd
import androidx.navigation.fragment.findNavController

class SearchFragment : Fragment(R.layout.fragment_search), SearchEventListener {

    @Inject
    lateinit var viewModel: SearchViewModel

    @Inject
    lateinit var analytics: SearchAnalytics

    @Inject
    lateinit var searchTypeDelegate: SearchTypeCatalog

    private val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)
    /**
     * Only the source argument is read, for the presenting-source analytics.
     */
    private val viewModel4 by navArgs<SearchFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. findNavController throws unless this fragment sits
        // in a navigation host.
        SearchComponent
            .builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .networkConfigComponent(ComponentProvider.createComponent(requireActivity().application))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(requireActivity().application))
            .navigationComponent(NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())))
            .build().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchButton()
        setupInputListeners()
        setupViewPager()

        // Each event carries two values, which are passed to navigateToVideo only if the user taps
        // the snackbar's action.
        viewModel.videoEvents().observe( viewLifecycleOwner) { pair ->
            showSnackBarWithAction(R.string.alertMessageMustSignIn, R.string.labelLogIn) {
                viewModel.navigateToVideo(pair.first, pair.second)
            }
        }
    }

    private fun performSearch(query: String) {
        hideKeyboardFromFragment()
        // Stored here so that logResultItem later reports it as searchTerm.
        viewModel.setCurrentVideoId(query)
        // Only the visible page receives the query. If that page is missing or is not a
        // SearchFilterCallbacks, the query is dropped here, and other pages get the text only when
        // they become selected.
        getCurrentResultsFragment()?.applySearchQuery(query)
    }

    private fun normalizeQuery(searchQuery: String?): String? {
        // Blank input, such as "   ", becomes null, so callers skip both searching and tracking.
        return if (searchQuery.isNullOrBlank()) null else searchQuery
    }

    private fun getCurrentResultsFragment(): SearchFilterCallbacks? =
        binding.searchViewpager.getFragmentAt(childFragmentManager) as? SearchFilterCallbacks

    private fun setupViewPager() {
        binding.searchViewpager.adapter = SearchPagerAdapter(fragment = this, searchTypeExperiment = searchTypeDelegate)
        setupTabs()

        // Each tab change re-runs the field's current text on the new page, with no normalizeQuery
        // check, so even blank text is sent. It then logs the category at that position and swaps
        // the hint.
        binding.searchViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                performSearch(binding.searchInputText.text.toString())
                val searchType = searchTypeDelegate.categoryAt(position)
                analytics.logSearchFilter(viewModel.userToken(), searchType)
                updateHint(position)
            }
        })
    }

    /**
     * Used only by the cancel button. A non-blank typed query is reported to the current page as a
     * tracked search just before leaving.
     */
    private fun submitTypedQuery() {
        val currentText = binding.searchInputText.text
        if (!currentText.isNullOrBlank()) {
            val query = binding.searchInputText.text.toString()
            getCurrentResultsFragment()?.trackSearch(query, viewModel.userToken())
        }
    }

    private fun trackSearchSubmitted(query: String) {
        analytics.logSearchQuery()
        analytics.logPresentingSource(query, viewModel.userToken(), viewModel4.source)
    }

    private fun updateHint(position: Int) {
        // A category outside the six known ones gets an empty hint. setupTabs uses the same
        // category checks for the tab titles.
        binding.searchInputText.hint = when (searchTypeDelegate.categoryAt(position)) {
            SearchCategory.ALL.category -> getString(R.string.searchTextFieldPlaceholderAll)
            SearchCategory.HASHTAGS.category -> getString(R.string.searchTextFieldPlaceholderHashtags)
            SearchCategory.USER.category -> getString(R.string.searchTextFieldPlaceholderUsers)
            SearchCategory.POSTS.category -> getString(R.string.searchTextFieldPlaceholderPosts)
            SearchCategory.FILMS.category -> getString(R.string.searchTextFieldPlaceholderFilms)
            SearchCategory.RACES.category -> getString(R.string.searchTextFieldPlaceholderRacing)
            else -> ""
        }
    }

    private fun setupTabs() {
        // The offscreen limit equals the catalog count, so the pager keeps every page created
        // instead of discarding distant ones.
        binding.searchViewpager.offscreenPageLimit = searchTypeDelegate.count()
        // attach() creates one tab per adapter item and keeps the selected tab and the shown page
        // in step.
        TabLayoutMediator(binding.searchFilterTab, binding.searchViewpager) { tab: TabLayout.Tab, position: Int ->
            tab.text = when (searchTypeDelegate.categoryAt(position)) {
                SearchCategory.ALL.category -> getString(R.string.searchFilterTabAll)
                SearchCategory.HASHTAGS.category -> getString(R.string.searchFilterTabHashtags)
                SearchCategory.USER.category -> getString(R.string.searchFilterTabUsers)
                SearchCategory.POSTS.category -> getString(R.string.searchFilterTabPosts)
                SearchCategory.FILMS.category -> getString(R.string.searchFilterTabFilms)
                SearchCategory.RACES.category -> getString(R.string.searchFilterTabRacing)
                else -> ""
            }
        }.attach()
    }

    private fun setupSearchButton() {
        binding.searchCancelText.setOnClickListener { onSearchButtonClick(it) }
    }

    private fun onSearchButtonClick(view: View) {
        // Tracking runs before navigateUp, while the binding and child pages still exist.
        submitTypedQuery()
        navigateUp()
    }

    private fun setupInputListeners() {
        binding.searchInputText.setOnEditorActionListener { view: TextView, actionId: Int, _: KeyEvent? ->
            onEditorAction(view, actionId)
        }

        binding.searchInput.setStartIconOnClickListener { view: View? -> onStartIconClick(view) }
    }

    private fun onEditorAction(view: TextView, actionId: Int): Boolean {
        val query = normalizeQuery(view.text.toString())
        // Only an IME search action with non-blank text is consumed (true). Any other action
        // returns false, so the default editor handling still runs.
        return if (query != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(query)
            trackSearchSubmitted(query)
            true
        } else {
            false
        }
    }

    /**
     * Same path as the IME search, but without any action check.
     */
    private fun onStartIconClick(view: View?) {
        val query = normalizeQuery(binding.searchInputText.text.toString())
        if (query != null) {
            performSearch(query)
            trackSearchSubmitted(query)
        }
    }

    override fun onItemClicked(searchSelected: SearchResult, rank: Int) {
        binding.searchInputText.hideKeyboard()
        // searchTerm is the last query given to performSearch, not necessarily the text now in the
        // field.
        analytics.logResultItem(
            userId          = viewModel.userToken(),
            itemId          = searchSelected.idSearch,
            type            = searchSelected.searchType,
            index           = rank,
            searchTerm      = viewModel.currentVideoId()
        )
        viewModel.onResultSelected(searchSelected)
    }

    override fun onRecentSearchClicked(position: Int, suggestion: String) {
        // Putting the suggestion into the field means later tab changes search it as well, since
        // onPageSelected reads the field.
        binding.searchInputText.setText(suggestion)
        binding.searchInputText.moveCursorToEnd()
        binding.searchInputText.hideKeyboard()
        performSearch(suggestion)
        analytics.logSuggestion(position, viewModel.userToken(), suggestion)
    }

    override fun onOpenTabFilterSelected(searchType: SearchCategory) {
        // If the position actually changes, onPageSelected re-runs the search, logs the filter and
        // updates the hint.
        binding.searchViewpager.currentItem = searchTypeDelegate.positionOf(searchType)
    }
}
