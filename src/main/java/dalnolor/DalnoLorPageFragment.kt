/*
 * Shows the races for one direction in a RecyclerView. The direction is read from the arguments
 * that newInstance sets, during onCreate. Once the view exists, the fragment observes two view
 * models. The page view model emits loading and loaded states, which switch the spinner, the list
 * and the empty view. The nav-graph-scoped view model emits filter strings, and each one asks the
 * page view model to reload races for that filter and the stored direction. Race clicks go back to
 * the page view model.
 */
package dalnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DalnoLorPageFragmentBinding
import app.browser.ActivityWebLauncher
import app.details.Race
import racing.RaceType as RaceFilter
import app.logging.Logger
import app.dalnolor.DalnoLorPageViewModel
import app.dalnolor.DalnoLorViewModel
import app.races.RaceDirection
import app.ui.navigation.NavigationFactory
import app.ui2.hide
import app.ui2.show
import viewbinding.viewBinding
import app.viewmodel.factory.DalnoLorViewModelFactory
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import ui.LayoutIds
import ui.ViewResourceIds
import watch.feature.WatchFeatureProvider

class DalnoLorPageFragment : Fragment(LayoutIds.dalnoLorPage) {
    @Inject
    lateinit var viewModelFactory: DalnoLorViewModelFactory.AssistedFactory

    private val binding by viewBinding(DalnoLorPageFragmentBinding::bind)

    /**
     * Upcoming is the default until onCreate reads the arguments; it must be set before the first
     * filter emission calls getRaces.
     */
    private var direction: RaceDirection = RaceDirection.Upcoming

    /**
     * This is a field, so one adapter lives as long as the fragment instance and is reattached
     * whenever the view is recreated.
     */
    private val adapter =
            RaceAdapter(clickListener = RaceClickListener(this::onRaceSelected))

    /**
     * The factory lambda runs lazily on first access, during onViewCreated, so the injected
     * factory, the NavController and the activity must all be available by then.
     */
    private val raceViewModel: DalnoLorPageViewModel by viewModels {
        viewModelFactory.create(
            navigator = NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())).navigator
        )
    }

    // Shared with the other pages through the back stack entry of the nav graph
    private val filterViewModel: DalnoLorViewModel by navGraphViewModels(ViewResourceIds.dalnoLorNavGraph) {
        viewModelFactory.create(
            navigator = NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())).navigator
        )
    }

    /**
     * The watch feature is attached as soon as the fragment has an activity; it is hosted in the
     * child fragment manager under the given container id.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        WatchFeatureProvider
            .createFeature(
                application = requireActivity().application,
                fragmentManager = childFragmentManager,
                containerId = ViewResourceIds.watchFeatureDestination
            ).attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreDirection(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
    }

    private fun restoreDirection(bundle: Bundle?) {
        // The stored direction is overwritten only when the key is present, and a null value falls
        // back to Upcoming.
        if (bundle != null && bundle.containsKey(DIRECTION)) {
            direction = bundle.getParcelable<RaceDirection>(DIRECTION) ?: RaceDirection.Upcoming
        }
    }

    private fun setUpUi() {
        setUpRecyclerView()
        observeRaces()
        observeFilter()
    }

    private fun setUpRecyclerView() = with(binding.dalnoLorList) {
        setHasFixedSize(false)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = this@DalnoLorPageFragment.adapter
    }

    private fun observeFilter() {
        ObserverImpl(
            this,
            filterViewModel.currentFilter
                .onEach(this::onFilterChanged)
        ) {}
    }

    private fun observeRaces() {
        ObserverImpl(
            this,
            raceViewModel.racesState
                .onEach { state ->
                    when (state) {
                        is DalnoLorState.Loading -> showLoading()
                        is DalnoLorState.Loaded -> showRraces(state = state)
                    }
                }
        ) {}
    }

    /**
     * Every emitted filter starts a new request that combines the parsed race type with the
     * direction fixed at creation.
     */
    private fun onFilterChanged(filter: String) {
        Logger.log("Filter changed to: $filter")
        val raceFilter = RaceFilter.fromString(filter)
        raceViewModel.getRaces(raceType = raceFilter, direction = direction)
    }

    private fun showLoading() = with(binding) {
        dalnoLorLoading.show()
        dalnoLorList.hide()
        dalnoLorNoResults.hide()
    }

    private fun showRraces(state: DalnoLorState.Loaded) = with(binding) {
        dalnoLorLoading.hide()
        // Null and empty data both show the no-results view, and the previous adapter contents are
        // then only hidden.
        if (!state.data.isNullOrEmpty()) {
            adapter.submitList(state.data)
            // The list scrolls back to the top on each loaded result, so a new filter's races
            // start at the first item.
            dalnoLorList.scrollToPosition(0)
            dalnoLorList.show()
            dalnoLorNoResults.hide()
        } else {
            dalnoLorList.hide()
            dalnoLorNoResults.show()
        }
    }

    private fun onRaceSelected(race: Race) = raceViewModel.onRaceClicked(race = race)

    companion object {
        private const val DIRECTION = "direction"

        // For example, newInstance(RaceDirection.Previous) stores Previous under "direction", and
        // restoreDirection reads it back in onCreate.
        fun newInstance(direction: RaceDirection): DalnoLorPageFragment {
            val fragment = DalnoLorPageFragment()
            val bundle = bundleOf(DIRECTION to direction)
            fragment.arguments = bundle
            return fragment
        }
    }
}
