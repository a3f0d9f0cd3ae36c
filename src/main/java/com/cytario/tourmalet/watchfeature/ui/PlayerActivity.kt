/*
 * Hosts a video player screen that builds its feature dependencies from navigation arguments, then
 * drives two view models: one loads player pages and reports errors, the other tracks
 * picture-in-picture state and whether the picture-in-picture hint has been shown. Each view
 * model's state goes through onEach into observeState or handleScreenState, which toggle the error
 * view, the toolbar and the tooltip. Picture-in-picture is requested from the toolbar button, from
 * the tooltip, or when the user leaves the app, and each path marks the hint as shown unless the
 * activity is finishing or destroyed. onCreate must inject before either view model is first read,
 * because both are built from the injected factory.
 */
package com.cytario.tourmalet.watchfeature.ui

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.state5.ErrorState as LunaContentViewState
import playerstate.PlayerState as PlayerActivityState
import playerstate.PipHintStatus as TooltipState
import app.playback.isTablet
import app.watch3.PlayerActivityArgs
import lunaidentity.LunaIdentifier as Brand
import databinding.BaseBinding
import app.ui2.hide
import app.ui2.makeInvisible
import com.cytario.tourmalet.baseui.extensions.view.makeVisible
import app.ui2.show
import watch.feature.WatchFeatureProvider
import javax.inject.Inject
import app.error.ErrorContent as LandingErrorContent
import logging.Logger
import di.provider.LunaLoaderViewModel
import pip.PipButton
import resources.R
import app.theme.DrivetrainTheme as TourmaletTheme
import toolbar.ToolbarNavigation
import toolbar.TourmaletToolbar
import app.composables.Tooltip as TooltipContent
import app.video.ContentItem
import app.playerviewmodel.PlayerActivityViewModel
import kotlinx.coroutines.flow.onEach

/**
 * This activity shows the player.
 */
class PlayerActivity : AppCompatActivity() {
    /**
     * Carries the route handed to the feature at injection; routes arriving later through
     * onNewIntent come from the ROUTE_EXTRA extra instead.
     */
    private val args: PlayerActivityArgs by navArgs()

    /**
     * Filled by inject in initDependencies; reading it earlier throws, and both view model
     * delegates read it on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate after injection; every setContent and visibility call below needs it
     * inflated first.
     */
    lateinit var binding: BaseBinding

    private val playerViewModel: LunaLoaderViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Built from the same factory as playerViewModel, but serves picture-in-picture state and the
     * hint flag.
     */
    private val pipViewModel: PlayerActivityViewModel by viewModels { viewModelFactory }

    // Current video, passed along when the picture-in-picture mode changes.
    private var currentVideo: ContentItem.Video? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        Logger.log("SavedInstanceState is: $savedInstanceState")
        // Must run before the view models are first touched below, since their lazy delegates need
        // the injected factory.
        initDependencies()
        binding = BaseBinding.inflate(layoutInflater)
        initToolbar()
        setContentView(binding.root)

        playerViewModel.lunaInitialisationProcess()
        observeBribeRen()
        setLandingErrorContent()

        observePipState()
        pipViewModel.checkPipHintShown()
        setTooltipOverlayClick()
        addTooltipContent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A new intent without the route extra leaves the current page as it is.
        val playerRoute = getPlayerRoute(intent)
        if (playerRoute != null) {
            playerViewModel.loadPage(playerRoute)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // currentVideo stays null until setCurrentVideo is called, and is passed on as null in
        // that case.
        pipViewModel.updatePipState(isInPictureInPictureMode, currentVideo)
    }

    override fun onStop() {
        super.onStop()
        // Closing the picture-in-picture window stops the activity; finishing here ends it rather
        // than leaving it stopped in the background.
        if (pipViewModel.isPipSupported() && isInPictureInPictureMode) {
            finish()
        }
    }

    /**
     * Called when the user navigates away, for example by pressing Home, so leaving the app tries
     * to enter picture-in-picture.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPipMode()
    }

    fun setCurrentVideo(video: ContentItem.Video) {
        currentVideo = video
    }

    private fun enterPipMode() {
        // Returns before the hint flag is set or picture-in-picture is requested for an activity
        // that is already closing.
        if (isFinishing || isDestroyed) {
            return
        }
        pipViewModel.setPipHintShown()
        // The view model decides whether to proceed; the lambda gets showPipHint and requests
        // picture-in-picture with params built from it.
        pipViewModel.tryEnterPipMode { showPipHint ->
            val params = PictureInPictureParams.Builder().apply {
                // Auto-enter is switched on only when showPipHint is true; otherwise default
                // params are used.
                if (showPipHint) {
                    setAutoEnterEnabled(true)
                }
            }.build()
            enterPictureInPictureMode(params)
        }
    }

    /**
     * Returns null for a null intent, missing extras or a missing key; a non-string value under
     * the key also yields null.
     */
    private fun getPlayerRoute(intent: Intent?): String? {
        return intent?.extras
            ?.takeIf { extras -> extras.containsKey(ROUTE_EXTRA) }
            ?.getString(ROUTE_EXTRA)
    }

    private fun initToolbar() {
        binding.toolbar.setContent {
            TourmaletToolbar(
                title = "",
                backgroundColor = Color.Black,
                navigation = ToolbarNavigation {
                    // Back marks the hint as shown before finishing.
                    pipViewModel.setPipHintShown()
                    finish()
                },
                actions = {
                    if (pipViewModel.isPipSupported()) {
                        // The button is added only when the view model reports picture-in-picture
                        // support.
                        PipButton(::enterPipMode)
                    }
                }
            )
        }
    }

    private fun setLandingErrorContent() {
        binding.landingError.setContent {
            TourmaletTheme {
                LandingErrorContent(
                    stringResource(R.string.landing_error_title),
                    stringResource(R.string.landing_error_message),
                    stringResource(R.string.landing_error_retry)
                ) {
                    playerViewModel.reloadLastPage()
                    // The error is hidden at once; the next bribeRen emission decides whether it
                    // shows again.
                    binding.landingError.hide(false)
                }
            }
        }
    }

    private fun hideLandingError() {
        binding.landingError.apply {
            makeInvisible()
        }
    }

    private fun showLandingError() {
        binding.landingError.apply {
            makeVisible()
        }
    }

    private fun setTooltipOverlayClick() {
        binding.tooltipPipOverlay.setOnClickListener {
            // Tapping the overlay marks the hint as shown; handleScreenState hides the tooltip and
            // overlay for any status other than NotShown.
            pipViewModel.setPipHintShown()
        }
    }

    private fun addTooltipContent() {
        binding.tooltipPip.setContent {
            MaterialTheme {
                TooltipContent(
                    stringResource(R.string.pip_tooltip),
                    ::enterPipMode,
                    PaddingValues(end = 8.dp),
                    Modifier.padding(start = 16.dp, end = 12.dp)
                )
            }
        }
    }

    private fun observeBribeRen() {
        // Each uiState value reaches observeState through onEach; the trailing lambda is empty, so
        // all handling happens there.
        val bribeRenFlow = playerViewModel.uiState.onEach(::observeState)
        ObserverImpl(this, bribeRenFlow) {}
    }

    private fun observeState(state: LunaContentViewState) {
        // Only Error shows the landing error; every other state hides it.
        if (state is LunaContentViewState.Error) {
            showLandingError()
            Logger.log("Failed to load player page: ${state.errorType}")
        } else {
            hideLandingError()
        }
    }

    private fun observePipState() {
        val pipStateFlow = pipViewModel.stateFlow.onEach(::handleScreenState)
        ObserverImpl(this, pipStateFlow) {}
    }

    private fun initDependencies() {
        // Builds the feature with the navigation route and the fragment container, then
        // inject(this) fills viewModelFactory.
        WatchFeatureProvider.createFeature(
            application,
            Brand.GCN_PLUS,
            supportFragmentManager,
            R.id.fragment_container,
            args.playerRoute
        ).inject(this)
    }

    private fun handleScreenState(state: PlayerActivityState) {
        // AppBar (Toolbar)
        if (!isTablet()) {
            hideToolbar()
        } else {
            showToolbar()
        }
        // Tooltip
        if (state.pipHintStatus == TooltipState.NotShown) {
            // The tooltip and its overlay are shown together only while the status is NotShown.
            binding.tooltipPip.show(true)
            binding.tooltipPipOverlay.show(false)
        } else {
            binding.tooltipPip.hide(true)
            binding.tooltipPipOverlay.hide(false)
        }
    }

    private fun showToolbar() {
        binding.toolbar.show(false)
    }

    private fun hideToolbar() {
        binding.toolbar.hide(false)
    }

    companion object {
        /**
         * Key read from new intents by getPlayerRoute.
         */
        private const val ROUTE_EXTRA = "playerRoute"
    }
}
