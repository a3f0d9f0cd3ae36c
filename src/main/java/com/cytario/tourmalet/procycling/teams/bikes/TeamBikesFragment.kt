/*
 * Shows the bikes of one team for one year in a RecyclerView and opens a bike's details when one
 * is tapped. onAttach injects the view-model factory from the application's sub-component, and the
 * lazily created TeamDetailsViewModel then uses it. onViewCreated takes teamId and year from the
 * navigation arguments and asks the view model to load bikes. It then connects a
 * TeamBikesController to the list and passes each view state to it. A bike tap logs an analytics
 * event first and then navigates by the bike's id.
 */
package com.cytario.tourmalet.procycling.teams.bikes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytario.analytics.constants.ClickAction
import com.cytario.analytics.constants.TeamBikesCategory
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.trackEvent
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.domain.pro.model.BikeCard
import com.cytario.tourmalet.procycling.databinding.TeamBikesBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsViewModel
import com.cytario.tourmalet.procycling.telemetry.ProCyclingEvent
import javax.inject.Inject

class TeamBikesFragment : BaseFragment() {

    lateinit var binding: TeamBikesBinding
    /**
     * The factory lambda runs only on first access, in onViewCreated, which comes after onAttach
     * has injected viewModelFactory; reading it earlier would throw because the lateinit is unset.
     */
    private val detailsViewModel: TeamDetailsViewModel by viewModels { viewModelFactory }
    private val navArgs: TeamBikesFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection has to happen here, before any view-model access, and it needs an application that
     * implements ProCyclingSubComponentProvider, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ProCyclingSubComponentProvider)
            .subComponent()
            .inject(this)
    }

    /**
     * The binding is stored as a side effect so onViewCreated can reach recyclerView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = TeamBikesBinding.inflate(inflater).also { binding = it }.root

    /**
     * This is tied to the fragment's destruction, not its view's, so it runs once per fragment
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        detailsViewModel.onFragmentDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = navArgs

        // This runs on every view creation, so a view rebuilt after returning from bike details
        // requests the same team and year again.
        detailsViewModel.loadTeamBikes(
            teamId = args.teamId,
            year = args.year
        )

        val controller = TeamBikesController(resources)
            .apply {
                // Back navigation pops one destination off the navigation stack.
                onBackPressed = { findNavController().navigateUp() }
                onBikeSelected = ::onBikeSelected
            }

        binding.recyclerView.adapter = controller.adapter

        // The observer is bound to the view's lifecycle, so a rebuilt view replaces it instead of
        // adding a second one.
        detailsViewModel.viewState.observe(viewLifecycleOwner, controller::setData)
    }

    private fun onBikeSelected(bike: BikeCard) {
        trackBikeSelected(bike)
        findNavController().navigate(TeamBikesFragmentDirections.actionToBikeDetails(bike.id))
    }

    /**
     * A null category is sent as an empty string, and year is sent in its string form, so every
     * value in the map is text.
     */
    private fun trackBikeSelected(bike: BikeCard) {
        trackEvent(
            AnalyticsEvent(
                ProCyclingEvent.TeamBikeSelected,
                TeamBikesCategory,
                ClickAction,
                hashMapOf(
                    "bike_id" to bike.id,
                    "model" to bike.model,
                    "manufacturer" to bike.manufacturer,
                    "category" to (navArgs.category ?: ""),
                    "year" to navArgs.year.toString()
                )
            )
        )
    }
}
