/*
 * Shows a race directory screen with two tab rows over a ViewPager2: a fixed date row (previous or
 * upcoming) kept in step with the pager, and a race-type row built from filters that the view
 * model loads. Dependencies are injected in onAttach, before the nav-graph-scoped view model is
 * first read. onViewCreated runs setup in a fixed order: restore the saved tab, wire the toolbar,
 * add and bind the date tabs, attach the pager, restore its position, then load filters. The
 * selectedTab field is shared by the date-tab listener, state saving and pager restoration.
 */
package com.cytario.tourmalet.watchfeature.ui.dalnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import viewbinding.viewBinding
import app.torsazo.RaceCategory
import com.google.android.material.tabs.TabLayout
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.databinding.DalnoLorFragmentBinding
import watch.feature.WatchFeatureProvider
import filters.FiltersState
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import com.cytario.tourmalet.baseui.extensions.navigateBack
import dalnolor.RaceListDirection as RaceDirection
import dalnolor.RaceTabsAdapter
import app.country.resolveResourceString
import tablistener.TabSelectedListener
import app.dalnolor.DalnoLorViewModel
import views.hide

class DalnoLorFragment : Fragment(R.layout.race_directory_fragment) {

    /**
     * Holds a RaceDirection value, not a page index; restorePagerPosition subtracts one from it to
     * get the tab and page index.
     */
    private var selectedTab: Int = RaceDirection.Upcoming.value

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the race_directory_graph back stack entry and built with the injected factory, so
     * it must not be read before onAttach has injected this fragment.
     */
    private val viewModel: DalnoLorViewModel by navGraphViewModels(R.id.race_directory_graph) {
        viewModelFactory
    }
    private val binding: DalnoLorFragmentBinding by viewBinding(DalnoLorFragmentBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WatchFeatureProvider
            .createFeature(
                application = requireActivity().application,
                fragmentManager = childFragmentManager,
                containerId = R.id.watch_nav_graph
            )
            .inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) = with(outState) {
        super.onSaveInstanceState(this)
        // The key must match the one that restoreTabState reads back.
        putInt("tabState", selectedTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        // Must run before restorePagerPosition, which reads selectedTab.
        restoreTabState(savedInstanceState)
        setupToolbar()
        setupTabs()
        setupPager()
        restorePagerPosition()
        loadData()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    private fun setupTabs() {
        // Tabs are added before the listener is bound, so the automatic selection of the first
        // added tab does not reach the view model.
        addDateFilterTabs()
        bindDateFilterSelection()
    }

    private fun loadData() {
        viewModel.fetchFiltersIfEmpty()
        observeRaceTypeTabs()
    }

    private fun setupPager() {
        binding.dalnoLorPager.adapter = RaceTabsAdapter(this)
        binding.dalnoLorPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe selects the date tab at the same index, which runs the date listener,
            // updates selectedTab and tells the view model.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.dateFilterTab.getTabAt(position)?.select()
            }
        })
    }

    private fun restoreTabState(savedInstanceState: Bundle?) = with(savedInstanceState) {
        if (this != null && containsKey("tabState")) {
            selectedTab = getInt("tabState")
        }
    }

    private fun restorePagerPosition() {
        // For example, with Previous on page 0 and Upcoming on page 1, a stored direction value
        // minus one gives the index of both the tab and the page.
        val positionToRestore = selectedTab - 1
        binding.dateFilterTab.getTabAt(positionToRestore)?.select()

        with(binding.dalnoLorPager) {
            // setCurrentItem is deferred until the pager is attached. The listener removes itself
            // so it runs only once.
            when (ViewCompat.isAttachedToWindow(this)) {
                true -> binding.dalnoLorPager.setCurrentItem(positionToRestore, false)
                false -> addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        binding.dalnoLorPager.setCurrentItem(positionToRestore, false)
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }
        }
    }

    private fun observeRaceTypeTabs() {
        viewModel.filtersState
            .onEach {
                when (it) {
                    is FiltersState.Loaded -> {
                        // Listeners are cleared before the tabs are rebuilt, so selections made
                        // while removing and adding tabs are not sent as filter changes. A fresh
                        // listener is bound afterwards, and this happens on every Loaded emission.
                        binding.raceTypeTab.clearOnTabSelectedListeners()
                        addRaceTypeTabs(it.content)
                        bindRaceTypeSelection()
                    }
                    is FiltersState.Error -> binding.raceTypeTab.hide()
                    else -> Unit
                }
            }
            .observeIn(viewLifecycleOwner)
    }

    private fun bindRaceTypeSelection() {
        binding.raceTypeTab.addOnTabSelectedListener(object : TabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag holds the filter map key set in addRaceTypeTabs.
                viewModel.setCurrentFilter(tab.tag.toString())
            }
        })
    }

    private fun bindDateFilterSelection() {
        binding.dateFilterTab.addOnTabSelectedListener(object : TabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any tag other than Previous is treated as Upcoming and goes to page 1.
                when (tab.tag) {
                    RaceCategory.Previous.value -> {
                        selectedTab = RaceDirection.Previous.value
                        binding.dalnoLorPager.currentItem = 0
                        viewModel.selectPrevious()
                    }
                    else -> {
                        selectedTab = RaceDirection.Upcoming.value
                        binding.dalnoLorPager.currentItem = 1
                        viewModel.selectUpcoming()
                    }
                }
            }
        })
    }

    private fun addRaceTypeTabs(map: Map<String, String>) = with(binding.raceTypeTab) {
        // Each entry's key becomes the tab tag, and its value is resolved through resources into
        // the shown text. Tab order follows the map's iteration order.
        val categories = map.map { raceTypeStringKeyComponent ->
            raceTypeStringKeyComponent.key to raceTypeStringKeyComponent
                .value
                .resolveResourceString(
                    this@DalnoLorFragment.resources,
                    this@DalnoLorFragment.context?.packageName
                )
        }
        removeAllTabs()
        categories.forEach { category ->
            val tab = newTab()
                .setTag(category.first)
                .setText(category.second)
            addTab(tab)
        }
    }

    private fun addDateFilterTabs() = with(binding.dateFilterTab) {
        val dates = listOf(
            RaceCategory.Previous.value to getString(R.string.race_directory_previous),
            RaceCategory.Upcoming.value to getString(R.string.race_directory_upcoming)
        )
        // Previous is added first, so tab index 0 matches pager page 0, as the listener and
        // restorePagerPosition expect.
        dates.forEach { date ->
            val tab = newTab()
                .setTag(date.first)
                .setText(date.second)
            addTab(tab)
        }
    }
}
