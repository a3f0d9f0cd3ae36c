/*
 * Shows a tab's watch feed in an Epoxy list and reacts to subscription events from its view model.
 * newInstance packs the tab filters, label, package ids and race id into arguments, which lazy
 * properties read back. onAttach builds the watch feature, and onCreateView binds the loading
 * flag. onViewCreated attaches the controller, observes the view model and only then asks it to
 * fetch tab data. Each feed delivery is fed to the controller, and after each model build the list
 * smooth-scrolls back to the top.
 */
package app.zaldarex

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.watchfeature.ui.watchfeed.video.controller.WatchFeedController
import feed.WatchFeedItem as FeedItem
import ui.StringIds
import ui.ViewResourceIds
import app.binding.LoadingListBinding
import app.subscription2.SubscriptionNavDirections
import p10.ManagedEvent
import watch.feature.WatchFeatureProvider
import javax.inject.Inject

class WatchFeedFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * viewModels creates the view model lazily from viewModelFactory, so the factory must be set
     * before onCreateView first reads viewModel, or lateinit throws.
     */
    private val viewModel: WatchZaldaRexContainerViewModel by viewModels { viewModelFactory }
    lateinit var binding: LoadingListBinding
    private lateinit var videoFeedController: WatchFeedController
    /**
     * A missing argument, or a null stored by newInstance, reads as an empty string; the package
     * list instead stays null.
     */
    private val tabFilter: String by lazy {
        arguments?.getString(TAB_FILTER_ARG) ?: ""
    }
    private val subTabFilter: String by lazy {
        arguments?.getString(SUB_TAB_FILTER_ARG) ?: ""
    }
    private val tabLabel: String by lazy {
        arguments?.getString(TAB_LABEL_ARG) ?: ""
    }
    private val tabSubscriptionPackages: List<String>? by lazy {
        arguments?.getStringArray(TAB_SUBSCRIPTION_PACKAGES_ARG)?.toList()
    }

    private val raceId: String by lazy {
        arguments?.getString(RACE_ID_ARG) ?: ""
    }

    companion object Factory {
        private const val TAB_FILTER_ARG = "tab_filter"
        private const val SUB_TAB_FILTER_ARG = "sub_tab_filter"
        private const val TAB_LABEL_ARG = "tab_label"
        private const val TAB_SUBSCRIPTION_PACKAGES_ARG = "tab_subscription_packages"
        private const val RACE_ID_ARG = "race_id"
        private const val RACE_TITLE_ARG = "race_title"
        /**
         * The package list is stored as an array because a Bundle holds String arrays, not lists;
         * subTabFilter and raceTitle may be null.
         */
        fun newInstance(
            tabFilter: String,
            subTabFilter: String?,
            tabLabel: String,
            tabSubscriptionPackages: List<String>?,
            raceId: String,
            raceTitle: String?,
        ) = WatchFeedFragment().apply {
            arguments =
                bundleOf(
                    TAB_FILTER_ARG to tabFilter,
                    SUB_TAB_FILTER_ARG to subTabFilter,
                    TAB_LABEL_ARG to tabLabel,
                    TAB_SUBSCRIPTION_PACKAGES_ARG to tabSubscriptionPackages?.toTypedArray(),
                    RACE_ID_ARG to raceId,
                    RACE_TITLE_ARG to raceTitle,
                )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so the feature, hosted in childFragmentManager under the container id,
        // is attached before any view is created.
        WatchFeatureProvider.createFeature(
            requireActivity().application,
            fragmentManager = childFragmentManager,
            containerId = ViewResourceIds.container,
        )
            .attachTo(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Setting lifecycleOwner lets the bound loading data update the layout while the fragment
        // is alive.
        binding = LoadingListBinding.inflate(inflater).apply {
            loading = viewModel.getIsLoading()
            lifecycleOwner = this@WatchFeedFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoFeedController = WatchFeedController()
        binding.recyclerView.adapter = videoFeedController.adapter
        // Observers use viewLifecycleOwner so they stop when the view is destroyed and are added
        // again on each new view.
        viewModel.subscriptionRequired.observe(viewLifecycleOwner, ::onSubscriptionRequired)
        viewModel.notLaunchedInTerritory.observe(
            viewLifecycleOwner,
            ::onSubscriptionNotLaunchedInTerritory,
        )
        viewModel.getFeedItems().observe(viewLifecycleOwner, ::onWatchFeedData)
        // Requested after the observers are registered so the results reach them.
        viewModel.fetchTabData(
            tabFilter,
            subTabFilter,
            tabLabel,
            raceId,
            tabSubscriptionPackages,
        )
    }

    private fun observeModelBuilds(controller: WatchFeedController) {
        controller.addModelBuildListener(::scrollToTopAfterBuild)
    }

    /**
     * A smooth scroller that snaps to start aligns item 0 with the top edge; nothing happens when
     * the fragment has no context.
     */
    private fun scrollToTopAfterBuild(diffResult: DiffResult) {
        context?.let {
            val scroller = object : LinearSmoothScroller(it) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            scroller.targetPosition = 0
            binding.recyclerView.layoutManager?.startSmoothScroll(scroller)
        }
    }

    /**
     * The dialog is built only when contentIfNotHandled returns content, so a handled event does
     * not show it again.
     */
    private fun onSubscriptionNotLaunchedInTerritory(event: ManagedEvent<Unit>) {
        event.contentIfNotHandled()?.let {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(StringIds.notLaunchedTitle))
                .setMessage(getString(StringIds.notLaunchedMessage))
                .setPositiveButton(getString(StringIds.ok), ::onDialogOkClicked)
                .create()
                .show()
        }
    }

    /**
     * The positive button needs a listener, and an AlertDialog already dismisses itself on that
     * press.
     */
    private fun onDialogOkClicked(dialog: DialogInterface, which: Int) {/* no-op */
    }

    private fun onSubscriptionRequired(event: ManagedEvent<Unit>) {
        event.contentIfNotHandled()?.let {
            // Opens the subscription flow, marking "race" as the screen it came from.
            findNavController().navigate(SubscriptionNavDirections.create(screenOrigin = "race"))
        }
    }

    /**
     * The build listener is registered before setData so the build triggered by this data scrolls
     * the list to the top.
     */
    private fun onWatchFeedData(feedItems: List<FeedItem>) {
        observeModelBuilds(videoFeedController)
        videoFeedController.setData(feedItems)
    }
}
