/*
 * Shows the bikes of pro teams for the year given in the navigation arguments, with filter tabs
 * that narrow the list. Dependencies are injected in onAttach and the view is inflated in
 * onCreateView. onViewCreated then wires the tabs, restores the last filter, starts loading and
 * binds the view model's bikes to a list controller. Tapping a bike records analytics and
 * navigates to that team, passing the year and the selected tab's label. Tab selections are
 * recorded as category events.
 */
package com.cytario.tourmalet.procycling.bikes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytario.analytics.constants.AnalyticsSource
import com.cytario.analytics.constants.CategorySelectedAction
import com.cytario.analytics.constants.TeamSelectedAction
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.track
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.cytario.tourmalet.procycling.ImageResources
import com.cytario.tourmalet.procycling.databinding.FragmentBikesBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.telemetry.events.BikesTelemetryScreen
import com.cytario.tourmalet.procycling.telemetry.events.TelemetryCategory
import com.cytario.tourmalet.procycling.teams.TeamNavigationDirections
import com.cytario.tourmalet.procycling.utils.BaseProController
import com.cytario.tourmalet.procycling.utils.ProCyclingBaseFragment
import javax.inject.Inject

class BikesFragment : ProCyclingBaseFragment() {

    private lateinit var binding: FragmentBikesBinding
    val args: BikesFragmentArgs by navArgs()

    /**
     * The view model is resolved lazily on first access, which happens in onViewCreated, after
     * onAttach has injected viewModelFactory.
     */
    private val viewModel: BikesViewModel by viewModels { viewModelFactory }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val teamsSubcomponent =
            (requireActivity().application as ProCyclingSubComponentProvider).subComponent()
        // This must run before the view model is first read, otherwise viewModelFactory is still
        // uninitialized and reading it throws.
        teamsSubcomponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBikesBinding.inflate(inflater)
        setupToolbar(binding.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val year = args.year
        val filTabs = loadFilters(year)
        // Each tab selection refilters the bikes by that tab's id for the same year.
        setupFilterTab(binding.filterTab, binding.bikesList, filTabs) { id ->
            viewModel.filterBikes(id, year)
        }

        // The selected filter is read back from the view model rather than the view, so a
        // recreated view reselects the tab that was active before.
        val lastStoredFilter = viewModel.selectedFilter
        restoreFilter(lastStoredFilter, binding.filterTab, filTabs)

        viewModel.loadBikes(year)
        val controller = BaseProController(
            resources,
            ImageResources.DEFAULT_BIKE,
            ::onBikeSelected
        )

        binding.bikesList.adapter = controller.adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each
        // emitted list replaces the controller's data.
        viewModel.bikes.observe(viewLifecycleOwner, controller::setData)
        setupToolbarTitle(binding.toolbar)
    }

    private fun trackTeamSelected(item: ProListItem) {
        // A null name or manufacturer is sent as an empty string, and the year is sent as text.
        track(
            AnalyticsEvent(
                BikesTelemetryScreen, TeamSelectedAction, AnalyticsSource,
                hashMapOf(
                    "team_id" to item.teamId,
                    "team_name" to (item.name ?: ""),
                    "manufacturer" to (item.manufacturer ?: ""),
                    "year" to args.year.toString()
                )
            )
        )
    }

    private fun trackCategorySelected(category: String) {
        track(
            AnalyticsEvent(
                TelemetryCategory, CategorySelectedAction, AnalyticsSource,
                hashMapOf("category" to category)
            )
        )
    }

    private fun onBikeSelected(item: ProListItem) {
        trackTeamSelected(item)
        val selectedPosition = binding.filterTab.selectedTabPosition
        val selectedTab = binding.filterTab.getTabAt(selectedPosition)
        // Label of the selected filter tab, passed on as the team category
        val selectedTeamCategory = selectedTab?.text.toString()
        // If selectedTab or its text is null, toString yields the literal text null, and that text
        // is passed on as the category.
        val action = TeamNavigationDirections.toTeam(
            item.teamSlug,
            args.year,
            selectedTeamCategory
        )
        findNavController().navigate(action)
    }

    /**
     * Overrides the base fragment's tab hook so that each selected tab's name is tracked as a
     * category event.
     */
    override fun onFilterTabSelected(nameTab: String) = trackCategorySelected(nameTab)
}
