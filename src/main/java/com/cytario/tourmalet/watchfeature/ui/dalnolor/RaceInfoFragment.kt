/*
 * Shows the details of one race, fetched by the id from the navigation arguments. The view model
 * loads it, and the fragment renders each emitted UI state as progress, an error, or the race's
 * details with optional filter tabs. onAttach injects the dependencies before onViewCreated first
 * reads viewModel, whose factory is the injected field. onViewCreated subscribes to the state,
 * wires retry, then starts the fetch. Tab, pager and selection work goes to one VideoTabsHelper,
 * and selected filters return to the view model.
 */
package com.cytario.tourmalet.watchfeature.ui.dalnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.baseui.extensions.navigateBack
import views.hide
import com.cytario.tourmalet.baseui.extensions.view.makeGone
import com.cytario.tourmalet.baseui.extensions.view.makeVisible
import views.show
import viewbinding.viewBinding
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.databinding.RaceInfoFragmentBinding
import app.event2.LocaleProvider
import app.format.formatDateTime
import app.listing.RaceInfo
import app.details.ActivityTab
import app.state.RaceInfoUiState
import dalnolor.RaceInfoFragmentArgs
import dalnolor.RaceInfoViewModel
import dalnolor.VideoTabsHelper
import content2.RouteTitleFormatter
import watch.feature.WatchFeatureProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

class RaceInfoFragment : Fragment(R.layout.race_info_fragment) {

    @Inject
    lateinit var deviceLocaleProvider: LocaleProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val videoTabsHelper = VideoTabsHelper()

    private val args by navArgs<RaceInfoFragmentArgs>()
    private val binding by viewBinding(RaceInfoFragmentBinding::bind)
    /**
     * The factory lambda reads the lateinit viewModelFactory only on first access, so touching
     * viewModel before onAttach's injection would throw.
     */
    private val viewModel by viewModels<RaceInfoViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WatchFeatureProvider.createFeature(
            application = requireActivity().application,
            fragmentManager = childFragmentManager,
            containerId = R.id.watch_nav_graph
        ).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeRaceInfo()
        setupRetry()

        viewModel.fetchRace(args.videoId)
    }

    private fun observeRaceInfo() {
        // Rendering is done as a side effect in onEach; any state other than Success, Loading or
        // Error only hides the progress indicator.
        val uiState = viewModel.uiState
            .onEach {
                return@onEach when (it) {
                    is RaceInfoUiState.Success -> showRaceInfo(it.raceInfo)
                    is RaceInfoUiState.Loading -> showProgress()
                    is RaceInfoUiState.Error -> showError()
                    else -> hideProgress()
                }
            }
        // Collects the state flow for this fragment; the work is done in onEach
        ObserverImpl(this, uiState) { }

        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    private fun showRaceInfo(video: RaceInfo) {
        hideProgress()
        showEventDetails()
        // An empty race type hides the label, but its text is assigned either way.
        if (video.raceType.isEmpty()) binding.eventType.hide(false)
        binding.eventType.text = video.raceType
        binding.nameView.text = video.title
        binding.titleView.text = RouteTitleFormatter().formatRoute(video.cityStart, video.cityFinish)
        binding.valueView.text = deviceLocaleProvider.formatDateTime(video.raceStart)
        checkFilters(video)
    }

    private fun checkFilters(video: RaceInfo) {
        // The pager adapter and tabs are built only when the race has filters; otherwise the tab
        // row is removed from layout. Each Success with filters installs a fresh adapter.
        when (video.filters.isNotEmpty()) {
            true -> {
                binding.raceInfoViewPager.adapter = createAdapter(video)
                binding.raceInfoTabs.apply {
                    makeVisible()
                    setUpTabs(requireContext(), binding.raceInfoViewPager, video.filters)
                    setOnTabSelected(this)
                }
            }
            false -> binding.raceInfoTabs.makeGone()
        }
    }

    private fun setOnTabSelected(layout: TabLayout) {
        // Forwards the filter string of the selected tab to the view model.
        layout.addTabSelectedListener { filter ->
            viewModel.onTabSelected(filter)
        }
    }

    /**
     * These wrappers exist because VideoTabsHelper's member extensions are only callable inside
     * with(videoTabsHelper); the labelled this keeps the TabLayout or Fragment as receiver instead
     * of the helper.
     */
    fun TabLayout.addTabSelectedListener(callBack: (filter: String) -> Unit) {
        with(videoTabsHelper) { this@addTabSelectedListener.addOnTabSelectedListener(callBack) }
    }

    fun TabLayout.setUpTabs(context: Context, viewPager: ViewPager2, filters: List<ActivityTab>) {
        with(videoTabsHelper) { this@setUpTabs.setUpTabMediator(context, viewPager, filters) }
    }

    fun Fragment.createAdapter(video: RaceInfo): FragmentStateAdapter {
        return with(videoTabsHelper) { this@createAdapter.createAdapter(video) }
    }

    private fun setupRetry() {
        binding.primaryButton.setOnClickListener {
            // The error view is hidden before refetching, so the next emitted state decides what
            // is shown.
            binding.raceInfoError.hide(false)
            viewModel.fetchRace(args.videoId)
        }
    }

    private fun hideProgress() {
        binding.raceInfoProgress.makeGone()
    }

    private fun showProgress() {
        binding.raceInfoProgress.makeVisible()
    }

    private fun showError() {
        // Progress is hidden first so the error view is not shown under a spinner.
        hideProgress()
        binding.raceInfoError.show(false)
    }

    private fun showEventDetails() {
        binding.eventDetails.makeVisible()
    }
}
