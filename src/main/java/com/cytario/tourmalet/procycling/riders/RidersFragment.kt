/*
 * Lists riders for the year given in the navigation arguments, with filter tabs whose selection is
 * passed to the view model along with that year. The tabs are built and the earlier selection
 * restored before riders are loaded, and the observed rider list feeds a BaseProController
 * adapter. Picking a rider logs an analytics event and then navigates to that rider's details for
 * the same year. A tab selection handled by onFilterTabSelected logs its own event.
 */
package com.cytario.tourmalet.procycling.riders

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
import com.cytario.analytics.events.AnalyticsTracker
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.cytario.tourmalet.procycling.ImageResources
import com.cytario.tourmalet.procycling.databinding.RidersBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.telemetry.category.RidersTelemetryCategory
import com.cytario.tourmalet.procycling.telemetry.category.TabTelemetryCategory
import com.cytario.tourmalet.procycling.utils.BaseProController
import com.cytario.tourmalet.procycling.utils.ProCyclingBaseFragment
import java.util.Locale
import javax.inject.Inject

class RidersFragment : ProCyclingBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: RidersArgs by navArgs()

    private val viewModel: RidersViewModel by viewModels { viewModelFactory }
    private lateinit var binding: RidersBinding

    /**
     * Injection happens here so viewModelFactory is set before the lazily created view model is
     * first used in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ProCyclingSubComponentProvider).subComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = RidersBinding.inflate(inflater)
        setupToolbar(binding.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull tab list according to year
        val year = navArgs.year
        val tabList = loadFilters(year)

        // Init tabs and set listener for whenever it's selected
        setupFilterTab(
            tabLayout = binding.filterTab,
            list = binding.ridersList,
            tabs = tabList,
            action = { tabName -> viewModel.onTabSelected(tabName, year) }
        )

        // Get selected tab from view model
        val selectedTab = viewModel.getSelectedTab()
        // This comes after setupFilterTab so the tabs already exist when the view model's
        // remembered selection is applied to them.
        restoreFilter(selectedTab, binding.filterTab, tabList)

        // Load riders for the year
        viewModel.loadRiders(year)

        // Prepare list to render data on screen
        val imageResources = ImageResources.riderPlaceholder

        val riderController = BaseProController(resources, imageResources) { rider -> onRiderSelected(rider) }
        binding.ridersList.adapter = riderController.adapter
        viewModel.getRiders().observe(viewLifecycleOwner) { data ->
            riderController.setData(data)
        }

        setupToolbarTitle(binding.toolbar)
    }

    override fun onFilterTabSelected(nameTab: String) {
        // The tab name is sent as the category property; for example, selecting a tab named
        // "Sprinters" sends category = Sprinters.
        val analyticsEvent = AnalyticsEvent(
            event = TabTelemetryCategory,
            category = AnalyticsCategoryType,
            source = AnalyticsSource,
            properties = hashMapOf("category" to nameTab)
        )
        AnalyticsTracker.trackEvent(analyticsEvent)
    }

    /**
     * The selection is logged first, then the app navigates with the rider's id and this list's
     * year, so the details open for the season being browsed.
     */
    private fun onRiderSelected(rider: ProListItem) {
        trackRiderSelection(rider)

        val navAction = RiderNavigation.toRiderDetails(
            rider.id,
            navArgs.year
        )
        findNavController().navigate(navAction)
    }

    /**
     * rider_name is lowercased with the device's default locale, and a null name becomes an empty
     * string, so "Example Rider" is sent as "example rider". The year is sent as text, so 2023
     * becomes "2023".
     */
    private fun trackRiderSelection(rider: ProListItem) {
        val analyticsEvent = AnalyticsEvent(
            event = RidersTelemetryCategory,
            category = AnalyticsScreen,
            source = AnalyticsSource,
            properties = hashMapOf(
                "rider_id" to rider.id,
                "rider_name" to rider.name.orEmpty().lowercase(Locale.getDefault()),
                "year" to navArgs.year.toString()
            )
        )
        AnalyticsTracker.trackEvent(analyticsEvent)
    }
}
