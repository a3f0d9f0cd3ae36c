/*
 * Hosts the pro-cycling section screen: a toolbar with an options menu and back navigation, over a
 * Compose body that offers teams, riders and bikes. Each choice asks the view model for a matching
 * year and, once the view model hands one back, navigates to that list with the year as an Int
 * argument. Injection happens in onAttach so the view model factory is ready before first use. The
 * toolbar is set up while inflating, and its back handler is attached after the view exists.
 */
package com.cytario.tourmalet.procycling.section

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.composethemeadapter.MdcTheme
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.procycling.R
import com.cytario.tourmalet.procycling.databinding.ProSectionBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.section.component.ProSectionContent
import javax.inject.Inject

class ProSectionFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ProSectionViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ProSectionBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity().application as ProCyclingSubComponentProvider
        app.subComponent().inject(this)
    }

    /**
     * Navigation runs only if and when the view model invokes the callback with a year; the value
     * goes through toInt because the generated direction takes an Int.
     */
    private fun onBikesSelected() = viewModel.loadBikeYears { year ->
        findNavController().navigate(ProSectionDirections.toBikes(year.toInt()))
    }

    private fun onRidersSelected() = viewModel.loadRiderYears { year ->
        findNavController().navigate(ProSectionDirections.toRiders(year.toInt()))
    }

    private fun onTeamsSelected() = viewModel.loadTeamYears { year ->
        findNavController().navigate(ProSectionDirections.toTeams(year.toInt()))
    }

    private fun initNavigation() = setNavigationClickListener()

    /**
     * Tapping the toolbar's navigation icon pops the current destination off the navigation back
     * stack.
     */
    private fun setNavigationClickListener() = binding.toolbar.setNavigationOnClickListener {
        findNavController().popBackStack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        inflater.inflate(R.menu.pro_section, menu)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProSectionBinding.inflate(inflater)
        // The toolbar is configured during inflation, before onViewCreated attaches its navigation
        // listener.
        setupToolbar(binding.toolbar)
        return binding.root
    }

    /**
     * Returns true for menu_action to mark the tap as handled, even though navigation waits on the
     * view model's callback; any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_action -> {
            viewModel.onMenuSelected {
                findNavController().navigate(R.id.menu_destination)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content is wrapped in MdcTheme so the Compose components use the Material theme; the
        // three callbacks are references to the handlers above.
        binding.composeView.apply {
            setContent {
                MdcTheme {
                    ProSectionContent(
                        onTeamsSelected = ::onTeamsSelected,
                        onRidersSelected = ::onRidersSelected,
                        onBikesSelected = ::onBikesSelected,
                    )
                }
            }
        }
        // Called here because it needs the toolbar from the binding inflated in onCreateView.
        initNavigation()
    }

}
