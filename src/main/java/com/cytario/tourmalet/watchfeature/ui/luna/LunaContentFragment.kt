/*
 * Hosts a watch-details screen: on attach it builds a watch feature into a child container, using
 * a route made from the navigation args. It then acts as RaceDetailActions and
 * RaceScreenDependencies, exposing its view models as dependencies and forwarding every action to
 * one WatchSiteBuilderEventsDelegate. View models are created lazily, most through injected
 * assisted factories that each get their own Navigator, while heroViewModel and replayViewModel
 * use the shared injected factory. heroViewModel is started in onCreate and handed a token when
 * the view is rebuilt, and its state drives a progress spinner and a Compose error panel with
 * retry. Each loaderViewModel state is fed back into onSubscribe.
 */
package com.cytario.tourmalet.watchfeature.ui.luna

import app.deeplink.RaceDetailActions
import app.deeplink.RaceScreenDependencies
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.browser.ActivityWebLauncher
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.tourmalet.watchfeature.databinding.LunaContentFragmentBinding
import app.state5.ErrorState as LunaContentViewState
import app.state5.WatchState
import app.watch3.VideoRouteBuilder
import app.watch3.WatchSiteBuilderEventsDelegate
import navigation.events.NavigationEvent
import app.viewmodel.factory.EditorialHubViewModelFactory
import app.viewmodel.factory.RailsViewModelFactory
import app.viewmodel.factory.SubCardsViewModelFactory
import app.viewmodel.factory.VideoDetailsViewModelFactory
import app.viewmodel.factory.WhatCanIWatchViewModelFactory
import watch.feature.WatchFeatureProvider
import app.binding.image.attachToolbar
import com.cytario.tourmalet.baseui.extensions.navigateUp
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import app.error.ErrorContent as LandingErrorContent
import di.provider.LunaLoaderViewModel
import com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton as setUpMenuButton
import luna.args.LunaContentFragmentArgs
import app.ui.navigation.NavigationFactory
import app.navigation3.NavigationTarget
import app.navigation.Navigator
import profile.model.AuthState
import replay.ReplayViewModel
import app.theme.DrivetrainTheme as MainTheme
import video.VideoOnActionParams
import viewbinding.viewBinding
import app.playerviewmodel.EditorialLandingViewModel
import app.playerviewmodel.HeroStandaloneViewModel
import app.playerviewmodel.SubscriptionCardsViewModel
import app.playerviewmodel.WatchViewModel
import app.playerviewmodel.WhatCanIWatchViewModel
import views.hide
import views.show
import views.showIf
import watchfeature.R

class LunaContentFragment : Fragment(R.layout.luna_content_fragment), RaceDetailActions,
    RaceScreenDependencies {

    // View Binding
    private val binding by viewBinding(LunaContentFragmentBinding::bind)

    // Navigation args
    val args: LunaContentFragmentArgs by navArgs()

    //viewModels
    private val contentViewModel: HeroStandaloneViewModel by viewModels { heroStandaloneViewModelFactory.create(createComponent()) }

    /**
     * First read in onAttach, so it is built there, and watchViewModelFactory and createComponent
     * are called at that point.
     */
    private val loaderViewModel: WatchViewModel by viewModels { watchViewModelFactory.create(createComponent()) }

    private val heroViewModel: LunaLoaderViewModel by viewModels { viewModelFactory }

    private val racePlayerViewModel: SubscriptionCardsViewModel by viewModels { subscriptionCardsViewModelFactory.create(createComponent()) }

    private val replayViewModel: ReplayViewModel by viewModels { viewModelFactory }

    private val whatCanIWatchViewModel: WhatCanIWatchViewModel by viewModels { whatCanIWatchViewModelFactory.create(createComponent()) }

    private val editorialHubViewModel: EditorialLandingViewModel by viewModels { editorialViewModelFactory.create(createComponent()) }
    /**
     * Used by heroViewModel and replayViewModel; like the assisted factories below, reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var watchViewModelFactory: RailsViewModelFactory.AssistedFactory

    @Inject
    lateinit var editorialViewModelFactory: EditorialHubViewModelFactory.AssistedFactory

    @Inject
    lateinit var whatCanIWatchViewModelFactory: WhatCanIWatchViewModelFactory.AssistedFactory

    @Inject
    lateinit var heroStandaloneViewModelFactory: VideoDetailsViewModelFactory.AssistedFactory

    @Inject
    lateinit var subscriptionCardsViewModelFactory: SubCardsViewModelFactory.AssistedFactory

    /**
     * The single receiver for every RaceDetailActions call and the source of uiState and adState;
     * initTracking attaches it to this fragment and loaderViewModel.
     */
    private val delegate = WatchSiteBuilderEventsDelegate()

    /**
     * Kept on the fragment rather than the view, so it stays true when the view is destroyed and
     * built again while the fragment lives on.
     */
    private var viewCreated = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The feature uses childFragmentManager and fragment_container_event_details, with the
        // route from buildPageId, and it is set up before any view model below is read.
        WatchFeatureProvider
            .createFeature(
                application = requireActivity().application,
                fragmentManager = childFragmentManager,
                containerId = R.id.fragment_container_event_details,
                customRoute = buildPageId()
            )
            .attachTo(this)
        // A null screenOrigin becomes an empty string. This first read of loaderViewModel creates
        // it, so the watchViewModelFactory field and the NavController used by createComponent
        // must already be available here.
        loaderViewModel.setOrigin(args.screenOrigin ?: "")
        initTracking(this, loaderViewModel, "watch_details_page")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // onCreate runs again when the fragment is recreated, while heroViewModel is kept by the
        // ViewModelStore, so this call can reach a view model that was already started.
        heroViewModel.lunaInitialisationProcess()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.lunacontent, menu)
        // Runs after the inflate so that the menu_button item exists when the Cast library sets it
        // up as a media route button.
        setUpMenuButton(requireContext(), menu, R.id.menu_button)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The first view follows onCreate's start; a later one is the page come back to, where a guest who signed in
        // meanwhile has a new token for Luna.
        if (viewCreated) heroViewModel.handOverToken() else viewCreated = true
        setupToolbar()
        observeViewModels()
    }

    //interfaces that fragments have to implement
    override val uiState: Flow<AuthState> get() = delegate.uiState
    /**
     * These properties only hand out the fragment's view models; reading any of them creates that
     * view model if it does not exist yet.
     */
    override val settings get() = contentViewModel
    override val session get() = whatCanIWatchViewModel
    override val analytics: ReplayViewModel
        get() = replayViewModel
    override val cacheStore: EditorialLandingViewModel get() = editorialHubViewModel
    override val router: SubscriptionCardsViewModel get() = racePlayerViewModel

    /**
     * Every action from here to checkPurchase is passed unchanged to the delegate.
     */
    override fun onEvent(railAction: NavigationEvent) = delegate.onEvent(railAction)

    override fun openVideo(videoOnActionParams: VideoOnActionParams) = delegate.openVideo(videoOnActionParams)

    override fun onSubscribe(state: WatchState, onGeoBlocked: () -> Unit) {
        delegate.onSubscribe(state, onGeoBlocked)
    }

    override fun onClose() = delegate.onClose()

    override fun onBack() = delegate.onBack()

    override fun onRetry(onUndo: () -> Unit) = delegate.onRetry(onUndo)

    override fun onRefresh() = delegate.onRefresh()

    override fun onItemClicked(videoOnActionParams: VideoOnActionParams) = delegate.onItemClicked(videoOnActionParams)

    override val adState: NavigationTarget get() = delegate.adState

    override fun checkPurchase(collection: String, onChecked: (Boolean) -> Unit) =
        delegate.checkPurchase(collection, onChecked)

    /**
     * Combines the video ID, canonical name and route from the navigation args into the custom
     * route given to the feature in onAttach.
     */
    private fun buildPageId(): String {
        return VideoRouteBuilder().buildRoute(
            videoId = args.sonicVideoID,
            canonicalName = args.canonical,
            route = args.route
        )
    }

    fun initTracking(fragment: Fragment, viewModel: ViewModel, origin: String) {
        delegate.attach(fragment, viewModel, origin)
    }

    /**
     * Called once for each factory-built view model, when the viewModels delegate first creates
     * it. Each such view model therefore gets its own Navigator, built over the current
     * NavController and a web launcher bound to the activity.
     */
    private fun createComponent(): Navigator {
        return NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())).navigator
    }

    // UI Methods
    private fun setupToolbar() {
        attachToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { navigateUp() }
    }

    /**
     * Runs on every onViewCreated, so the observers and the error panel content are set up again
     * for each new view.
     */
    private fun observeViewModels() {
        observeHeroState()
        observeDetailsState()
        setLandingErrorContent()
    }


    private fun observeHeroState() {
        heroViewModel.uiState.onEach(::observeState).observeIn(this)
    }

    private fun observeDetailsState() {
        // Each details state goes through onSubscribe, with a geo-block callback that does nothing.
        loaderViewModel.uiStateFlow.onEach { onSubscribe(it) {} }.observeIn(this)
    }

    /**
     * Maps the hero state onto the two views: Hidden shows the spinner, Error shows the error
     * panel, and Dismissed hides both. Any other state leaves the views as they are.
     */
    private fun observeState(state: LunaContentViewState) {
        if (state == LunaContentViewState.Hidden) {
            showProgressSpinner()
            hideLandingError()
        } else if (state is LunaContentViewState.Error) {
            hideProgressSpinner()
            showLandingError()
        } else if (state == LunaContentViewState.Dismissed) {
            // Only the Dismissed state makes loaderViewModel refresh its access state, and it does
            // so before both overlays are cleared.
            loaderViewModel.refreshAccessState()
            hideProgressSpinner()
            hideLandingError()
        }
    }

    private fun setLandingErrorContent() {
        // The panel text is set once here; whether the panel is visible is decided by observeState
        // and by the retry action.
        binding.landingError.setContent {
            MainTheme {
                LandingErrorContent(
                    stringResource(R.string.lNoVideo),
                    stringResource(R.string.lUnable),
                    stringResource(R.string.retry)
                ) {
                    // Retry asks heroViewModel to reload the last page and then passes false to
                    // showIf on the panel; a later Hidden or Error state sets the spinner and
                    // panel again.
                    heroViewModel.reloadLastPage()
                    binding.landingError.showIf(false)
                }
            }
        }
    }

    private fun showLandingError() {
        binding.landingError.show()
    }

    private fun hideLandingError() {
        binding.landingError.hide()
    }

    private fun showProgressSpinner() {
        binding.progressSpinner.show()
    }

    private fun hideProgressSpinner() {
        binding.progressSpinner.hide()
    }
}
