/*
 * Shows a team's riders using TeamDetailsViewModel, which is created with an injected factory. The
 * factory is injected in onAttach, the binding is inflated in onCreateView, and onViewCreated
 * connects a TeamRidersController to the list. onViewCreated then loads the team for the teamId
 * and year from the nav args and sends each view state to the controller.
 */
package com.cytario.tourmalet.procycling.teams.riders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.procycling.databinding.TeamRidersBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsViewModel
import javax.inject.Inject

class TeamRidersFragment : BaseFragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var binding: TeamRidersBinding

  private val args: TeamRidersFragmentArgs by navArgs()
  /**
   * This is lazy, so the factory is first read when onViewCreated touches the view model. By then
   * onAttach has already injected it.
   */
  private val detailsViewModel: TeamDetailsViewModel by viewModels { viewModelFactory }

  /**
   * Injection happens here, before any lifecycle step that can read viewModelFactory.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (requireActivity().application as ProCyclingSubComponentProvider)
      .subComponent()
      .inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = TeamRidersBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val resources = resources
    val navController = findNavController()
    // A new controller and adapter are made for each view, so a recreated view never keeps an
    // adapter from the old one.
    val epoxyController = TeamRidersController(resources, navController)
    binding.teamRiders.setAdapter(epoxyController.adapter)
    detailsViewModel.loadTeamDetails(args.teamId, args.year)
    // The observer is tied to the view's lifecycle, so it stops when the view is destroyed. Each
    // new state replaces the controller's data and rebuilds the models.
    detailsViewModel.viewState.observe(viewLifecycleOwner) {
      epoxyController.setData(it)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // This runs in onDestroy rather than onDestroyView, so the view model is told only when the
    // whole fragment goes away.
    detailsViewModel.onFragmentDestroyed()
  }
}
