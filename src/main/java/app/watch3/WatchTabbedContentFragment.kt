/*
 * Hosts a tab screen that loads a page through a loader view model and switches between a progress
 * spinner and a Compose error view as that loader's ErrorState changes. The screen's identity
 * comes from a LunaIdentifier argument, which onAttach reads before injecting the view model
 * factories and attaching the events delegate. Views and observers come up in onViewCreated. A
 * retry tapped in the error view increments an activity-scoped counter, and the fragment turns
 * each new counter value into one page reload.
 */
package app.watch3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.ComposeFragmentBinding
import app.browser.ActivityWebLauncher
import app.deeplink.RaceDetailActions
import app.deeplink.RaceScreenDependencies
import app.navigation3.NavigationTarget
import app.error.ErrorContent
import lunaidentity.LunaIdentifier
import app.navigation.Navigator
import app.playerviewmodel.CounterViewModel
import app.playerviewmodel.EditorialLandingViewModel
import app.playerviewmodel.HeroStandaloneViewModel
import app.playerviewmodel.SubscriptionCardsViewModel
import app.playerviewmodel.WatchViewModel
import app.playerviewmodel.WhatCanIWatchViewModel
import replay.ReplayViewModel
import app.state5.ErrorState
import app.state5.PlaybackError
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import app.ui2.hide
import app.ui2.makeInvisible
import app.ui2.show
import app.viewmodel.factory.EditorialHubViewModelFactory
import app.viewmodel.factory.RailsViewModelFactory
import app.viewmodel.factory.SubCardsViewModelFactory
import app.viewmodel.factory.VideoDetailsViewModelFactory
import app.viewmodel.factory.WhatCanIWatchViewModelFactory
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import di.provider.LunaLoaderViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import ui.StringIds
import ui.ViewResourceIds
import watch.feature.WatchFeatureProvider

/**
 * Calls through RaceDetailActions are forwarded to eventsDelegate, which onAttach later connects
 * to this fragment.
 */
class WatchTabbedContentFragment private constructor(
    private val eventsDelegate: WatchSiteBuilderEventsDelegate,
) : Fragment(),
    RaceDetailActions by eventsDelegate,
    RaceScreenDependencies {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, so this
     * one builds its own delegate.
     */
    constructor() : this(WatchSiteBuilderEventsDelegate())

    companion object {

        // Stores the identifier under the "luna_identifier" key that onAttach reads back; a
        // fragment built without these arguments fails in onAttach.
        fun newInstance(
            identifier: LunaIdentifier
        ): WatchTabbedContentFragment {
            return WatchTabbedContentFragment().apply {
                arguments = bundleOf(
                    "luna_identifier" to identifier,
                )
            }
        }
    }

    /**
     * Injected in onAttach; every view model delegate below reads one of these factories, so none
     * may be touched before injection.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var editorialViewModelFactory: EditorialHubViewModelFactory.AssistedFactory

    @Inject
    internal lateinit var heroStandaloneViewModelFactory: VideoDetailsViewModelFactory.AssistedFactory

    @Inject
    internal lateinit var watchViewModelFactory: RailsViewModelFactory.AssistedFactory

    @Inject
    internal lateinit var whatCanIWatchViewModelFactory: WhatCanIWatchViewModelFactory.AssistedFactory

    @Inject
    internal lateinit var subscriptionCardsViewModelFactory: SubCardsViewModelFactory.AssistedFactory

    private val routerViewModel: LunaLoaderViewModel by viewModels { viewModelFactory }
    /**
     * Activity-scoped, so its counter outlives this fragment and is the same instance for any
     * fragment in the activity that requests it.
     */
    private val contentViewModel: CounterViewModel by activityViewModels { viewModelFactory }
    /**
     * The factory lambda runs only on first access, and buildComponent calls findNavController
     * then, so the fragment must already sit under a navigation host.
     */
    private val watchStateViewModel by viewModels<WatchViewModel> {
        watchViewModelFactory.create(buildComponent())
    }
    override val settings by viewModels<HeroStandaloneViewModel> {
        heroStandaloneViewModelFactory.create(buildComponent())
    }
    override val router by viewModels<SubscriptionCardsViewModel> {
        subscriptionCardsViewModelFactory.create(buildComponent())
    }
    override val analytics by viewModels<ReplayViewModel> {
        viewModelFactory
    }
    override val cacheStore by viewModels<EditorialLandingViewModel> {
        editorialViewModelFactory.create(buildComponent())
    }
    override val session by viewModels<WhatCanIWatchViewModel> {
        whatCanIWatchViewModelFactory.create(buildComponent())
    }

    /**
     * Passed as the callback to onSubscribe for each watch state.
     */
    private fun navigateToRestrictedPage() {
        routerViewModel.loadPage(route = "/restricted-page")
    }

    /**
     * Assigned in onCreateView; every show or hide helper below needs it to be set first.
     */
    lateinit var binding: ComposeFragmentBinding
    lateinit var identifier: LunaIdentifier

    /**
     * The error button does not reload directly; it bumps the shared counter, and observeRetries
     * performs the reload.
     */
    private fun setupLandingErrorContent() {
        binding.composeView.setContent {
            DrivetrainTheme {
                ErrorContent(
                    title = stringResource(StringIds.landingErrorTitle),
                    description = stringResource(StringIds.landingErrorDescription),
                    ctaLabel = stringResource(StringIds.landingErrorCta),
                ) { contentViewModel.incrementCounter() }
            }
        }
    }

    private fun showLandingError() = binding.composeView.show()
    private fun showProgressSpinner() = binding.progressBar.show()

    /**
     * Used from onStart for MY_LIST and by every handled retry; it clears the error view and then
     * asks the loader for the last page again.
     */
    private fun onMyListContent() {
        binding.composeView.hide(false)
        routerViewModel.reloadLastPage()
    }

    /**
     * The access state is refreshed before the spinner and error view are hidden.
     */
    private fun showLoadedContent() {
        watchStateViewModel.refreshAccessState()
        hideProgressSpinner()
        hideLandingError()
    }

    /**
     * A GeoRestricted error also hands its video id to the watch view model as a GeoBlocked
     * navigation target.
     */
    private fun showError(error: PlaybackError) {
        hideProgressSpinner()
        showLandingError()
        if (error is PlaybackError.GeoRestricted) {
            watchStateViewModel.setGeoBlockedVideo(
                NavigationTarget.GeoBlocked(error.videoId)
            )
        }
    }

    private fun hideLandingError() = binding.composeView.makeInvisible()
    private fun hideProgressSpinner() = binding.progressBar.makeInvisible()

    private fun showLoadingState() {
        showProgressSpinner()
        hideLandingError()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This cast throws if the argument is missing or has another type.
        identifier = requireArguments().get("luna_identifier") as LunaIdentifier

        // Injection must come before the next call, because reading watchStateViewModel creates it
        // from an injected factory.
        WatchFeatureProvider.createFeature(
            requireActivity().application,
            identifier,
            childFragmentManager,
            ViewResourceIds.watchContainer,
        ).inject(this)
        eventsDelegate.attach(
            fragment = this,
            viewModel = this.watchStateViewModel,
            origin = identifier.origin
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the loader once for each fragment creation, before any view exists.
        routerViewModel.lunaInitialisationProcess()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment becomes visible again, so a MY_LIST tab reloads on
        // each return.
        if (identifier == LunaIdentifier.MY_LIST) onMyListContent()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All observers are tied to viewLifecycleOwner, so they stop with the view and are set up
        // again for each new view.
        observeStateChanges()
        observeWatchState()
        setupLandingErrorContent()
        observeRetries()
    }

    /**
     * Builds a fresh navigator on every call, so each assisted view model gets its own instance.
     */
    private fun buildComponent(): Navigator {
        val navController = this.findNavController()
        val activity = requireActivity()
        return NavigationFactory.create(
            controller = navController,
            intentLauncher = ActivityWebLauncher(activity = activity)
        ).navigator
    }

    private fun observeStateChanges() {
        ObserverImpl(
            viewLifecycleOwner,
            routerViewModel.uiState
                .onEach(::processContentState)
        ) {}
    }

    /**
     * Error shows the error view; Hidden means still loading; Dismissed means the content is
     * ready.
     */
    private fun processContentState(contentState: ErrorState) {
        when (contentState) {
            is ErrorState.Error -> {
                showError(contentState.errorType)
            }

            ErrorState.Hidden -> {
                showLoadingState()
            }

            ErrorState.Dismissed -> {
                showLoadedContent()
            }
        }
    }

    /**
     * Kept on the fragment, not the view, so it survives view recreation. If the counter emits 2
     * again after a 2 has been handled, nothing happens; a later 3 reloads once.
     */
    private var handledRetryCount = 0

    /**
     * Each new non-zero counter state reloads the last page once, so the initial zero state causes
     * no reload; the error retry button feeds this through incrementCounter.
     */
    private fun observeRetries() {
        ObserverImpl(
            viewLifecycleOwner,
            contentViewModel.counterState
                .onEach { pageState ->
                    if (pageState.count > 0 && pageState.count != handledRetryCount) {
                        handledRetryCount = pageState.count
                        onMyListContent()
                    }
                }
        ) {}
    }

    private fun observeWatchState() {
        // Each emitted watch state goes to onSubscribe together with the restricted-page
        // navigation.
        ObserverImpl(
            viewLifecycleOwner,
            watchStateViewModel.uiStateFlow.onEach { watchState ->
                onSubscribe(watchState, ::navigateToRestrictedPage)
            }
        ) {}
    }
}
