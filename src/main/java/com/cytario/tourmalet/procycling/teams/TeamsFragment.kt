/*
 * Shows the pro cycling teams for the season year passed in the navigation arguments. On attach
 * the fragment injects its view model factory. It then builds filter tabs for that year, forwards
 * each tab choice to the view model and feeds the view model's items into a list controller.
 * Tapping a team logs an analytics event and navigates to that team's screen for the same year.
 */
package com.cytario.tourmalet.procycling.teams

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytario.analytics.constants.AnalyticsCategoryType
import com.cytario.analytics.constants.AnalyticsScreen
import com.cytario.analytics.constants.AnalyticsSource
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.track
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.cytario.tourmalet.procycling.ImageResources
import com.cytario.tourmalet.procycling.databinding.TeamsBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.telemetry.ProCyclingEvent.TabSelectedEvent
import com.cytario.tourmalet.procycling.telemetry.ProCyclingEvent.TeamSelectedEvent
import com.cytario.tourmalet.procycling.utils.BaseProController
import com.cytario.tourmalet.procycling.utils.ProCyclingBaseFragment
import javax.inject.Inject

class TeamsFragment : ProCyclingBaseFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    val navArgs by navArgs<TeamsFragmentArgs>()
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     * onAttach runs before onViewCreated, which is where the view model is first read.
     */
    private val viewModel by viewModels<TeamsViewModel> { viewModelFactory }
    private lateinit var binding: TeamsBinding

    /**
     * Injection goes through the application object, which must implement
     * ProCyclingSubComponentProvider or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ProCyclingSubComponentProvider)
            .subComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TeamsBinding.inflate(inflater)
        setupToolbar(binding.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val year = navArgs.year

        // The same year drives the tab list, every filter selection and the team load, so all
        // three stay on one season.
        val tabs = loadFilters(year)
        setupFilterTab(binding.filterTab, binding.teamsList, tabs) { filter ->
            viewModel.onFilterSelected(filter, year)
        }
        // The view model outlives view recreation, so applying its stored selection here brings
        // back the earlier tab when the view is rebuilt.
        restoreFilter(viewModel.selectedFilter, binding.filterTab, tabs)
        viewModel.loadTeams(year)

        // The team placeholder image is used for entries without their own picture, and each
        // tapped entry is routed to onRiderSelected.
        val controller = BaseProController(
            resources = resources,
            placeholder = ImageResources.DefaultTeam
        ) { selected -> onRiderSelected(selected) }
        binding.teamsList.adapter = controller.adapter
        // Observing with viewLifecycleOwner stops list updates once the view is destroyed, even
        // while the fragment itself stays alive, for example on the back stack.
        viewModel.items.observe(viewLifecycleOwner, controller::setData)
        setupToolbarTitle(binding.toolbar)
    }

    private fun onRiderSelected(item: ProListItem) {
        logTeamSelected(item)
        // The destination receives the item's teamId, not its id, together with the year this list
        // was loaded for.
        val action = TeamNavigationDirections.toTeam(item.teamId, navArgs.year)
        findNavController().navigate(action)
    }

    private fun logTeamSelected(item: ProListItem) {
        // A missing team name is sent as an empty string, so the event always carries all three
        // keys.
        val analyticsEvent = AnalyticsEvent(
            TeamSelectedEvent,
            AnalyticsScreen,
            AnalyticsSource,
            hashMapOf(
                "team_id" to item.id,
                "team_name" to (item.name ?: ""),
                "year" to navArgs.year.toString()
            )
        )
        track(analyticsEvent)
    }

    /**
     * Records only the tab's name, under the "category" key.
     */
    override fun onFilterTabSelected(nameTab: String) {
        track(
            AnalyticsEvent(
                TabSelectedEvent,
                AnalyticsCategoryType,
                AnalyticsSource,
                hashMapOf("category" to nameTab)
            )
        )
    }
}
