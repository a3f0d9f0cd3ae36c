package app.tiles

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.material.Surface
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import video.VideoOnActionParams as VideoActionParams
import app.analytics.Analytics
import app.analytics.events.UserInteractionEvent
import app.binding.RaceActionsBinding
import app.collection.RouteResult
import app.compose.buttons.WhiteOutlineButton
import app.deeplink.navigatePath
import app.event.ScreenEvent
import app.extensions.formatDateTime
import app.extensions.formatTime
import app.state5.CtaButtonViewState
import app.navigation3.VideoHistorySummary
import app.listing.ActionButtonStateParams
import logging.Logger
import app.video.VideoDetails as PlayerLaunchParams
import app.playerviewmodel.HeroStandaloneViewModel
import profile.model.AuthState
import app.snackbar.SnackbarParams
import app.theme.DrivetrainTheme
import app.state4.ComingSoonPlaceholder
import app.state4.PlaceholderItem
import app.state4.ToggleState
import app.video.ContentItem
import app.video.getNextAvailableTime
import app.viewmodel.host.HighlightViewModelHost
import app.viewmodel.host.HighlightViewModelHostImpl
import views.setTextOrHide
import views.hide
import views.show
import app.watch.standalone.showOverlay
import app.watch.standalone.showPoster
import com.cytario.tourmalet.watchfeature.luna.ui.widget.RaceActionButtonView
import content.navigation.AssetRouter
import content.navigation.AssetRouter.RouteType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ui.StringIds
import ui.StringResourceIds

/**
 * Custom frame view that shows one video with its action buttons, poster and progress, driven by
 * the view model's state flow. The default provider and the rail controller both cast the context
 * to FragmentActivity, so the view must be created from one. It also implements
 * HighlightViewModelHost itself, exposing the provider's view model to callers.
 */
class HeroStandaloneView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    lifecycleOwner: LifecycleOwner,
    private val viewModelsProvider: HighlightViewModelHost = HighlightViewModelHostImpl(context as FragmentActivity)
) : FrameLayout(context, attrs, defStyleAttr), HighlightViewModelHost {

    /**
     * Carries out the playback work: playing, prefetching and watching login status. It is built
     * from the same FragmentActivity context as the default view model provider.
     */
    private val railController = WatchRailController(context as FragmentActivity)
    private var binding: RaceActionsBinding
    /**
     * Assigned only in bindModels. Click handlers and the state collector read it, so it must be
     * bound before any button is tapped. The collector checks isInitialized before it renders
     * anything.
     */
    lateinit var selectedVideo: ContentItem.Video
    /**
     * Holds the running state collection so that a re-attach can cancel the old collector before
     * starting a new one, and a detach can stop it.
     */
    private var stateJob: Job? = null

    /**
     * Property initializers run in declaration order, so this is set before the init block below
     * reads viewModel.state.
     */
    override val viewModel: HeroStandaloneViewModel = provideViewModel()

    /**
     * Passes the controller's login-status flow straight through. A null result is returned as is.
     */
    fun getObserverUserLoggedStatus(): Flow<AuthState>? {
        return railController.observeUserLoggedStatus()
    }

    init {
        // Inflating with attachToParent true makes the layout root a child of this frame.
        binding =
            RaceActionsBinding.inflate(LayoutInflater.from(context), this, true)
        // Data binding observes the state through the lifecycle owner given to the constructor.
        // The collector in onAttachedToWindow instead uses the view tree's owner.
        binding.setListData(viewModel.state)
        binding.lifecycleOwner = lifecycleOwner
    }

    /**
     * Builds the action params from selectedVideo and hands them to the public overload, which
     * asks the controller to prefetch.
     */
    private fun dispatchLocalAction() {
        dispatchLocalAction(
            VideoActionParams(
                videoId = selectedVideo.id,
                videoTitle = selectedVideo.title
            )
        )
    }

    /**
     * Same as the local variant, but the public overload asks the controller to play the video.
     */
    private fun dispatchRemoteAction() {
        dispatchRemoteAction(
            VideoActionParams(
                videoId = selectedVideo.id,
                videoTitle = selectedVideo.title
            )
        )
    }

    fun dispatchRemoteAction(videoOnActionParams: VideoActionParams) {
        railController.playVideo(videoOnActionParams)
    }

    fun dispatchLocalAction(videoOnActionParams: VideoActionParams) {
        railController.prefetchVideo(videoOnActionParams)
    }

    /**
     * In the Play CTA state, a tap navigates to a sign-in snackbar with a deep link instead of
     * changing the favourite. In every other state it toggles the favourite of selectedVideo.
     */
    private fun onAddToWatchClick(view: View) {
        if (viewModel.state.value.ctaButtonViewState is CtaButtonViewState.Play) {
            val snackbarParams = SnackbarParams(
                message = resources.getString(StringIds.alertMessageMustSignIn),
                actionText = resources.getString(StringIds.signIn),
                deepLink = "https://content.example/signIn"
            )
            navigatePath(this, ScreenEvent.Navigate(snackbarParams))
        } else {
            viewModel.toggleFavourite(selectedVideo)
        }
    }

    private fun onInfoClick(view: View) {
        // Navigation runs inside the callback given to the view model, so the view model decides
        // whether and when it happens.
        viewModel.onInfoButtonClicked {
            navigatePath(view, ScreenEvent.PlayVideo(selectedVideo.videoId))
        }
    }

    /**
     * The bar is shown only for a viewed video with a known runtime. Both values are in minutes: a
     * 90-minute runtime with 30 minutes watched fills a third of the bar.
     */
    private fun setupProgress(runTimeMinutes: Int?, viewingHistory: VideoHistorySummary) = with(binding) {
        if (viewingHistory.isViewed && runTimeMinutes != null) {
            progressBar.max = runTimeMinutes
            progressBar.progress = viewingHistory.watchProgressInMinutes
            progressBar.show(false)
        } else {
            progressBar.hide(false)
        }
    }

    /**
     * The Compose footer button appears only in the Login CTA state. Its click records the
     * selection, then opens the player with watchFromStart set to true in both the launch params
     * and the view model.
     */
    private fun setupWatchFromTheStartButton() = with(binding) {
        if (viewModel.state.value.ctaButtonViewState is CtaButtonViewState.Login) {
            footerCompose.show(false)
            footerCompose.setContent {
                DrivetrainTheme {
                    WhiteOutlineButton(
                        stringResource(StringIds.watchFromStart),
                        onClick = {
                            viewModel.trackVideoSelected(selectedVideo.videoId, selectedVideo.title, selectedVideo.analyticsId)
                            openPlayer(playerRoute(selectedVideo.route), PlayerLaunchParams(selectedVideo.videoId, watchFromStart = true), watchFromStart = true)
                        }
                    )
                }
            }
        } else {
            footerCompose.hide(false)
        }
    }

    /**
     * Wraps an ACTION_SEND plain-text intent in a chooser with no title and starts it from this
     * view's context.
     */
    private fun shareText(value: String) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, value)
            type = "text/plain"
        }.also { intent ->
            ContextCompat.startActivity(context, Intent.createChooser(intent, null), null)
        }
    }

    private fun showVideoImage(video: ContentItem.Video) {
        binding.composeView.setContent {
            DrivetrainTheme {
                Surface {
                    showPoster(video.defaultImage)
                }
            }
        }
    }

    /**
     * The text is resolved from resources before setContent, so only the finished string is
     * captured by the composable.
     */
    private fun showVideoPlaceholder(video: ContentItem.Video, placeholderType: ComingSoonPlaceholder) {
        val text = placeholderText(placeholderType)
        binding.composeView.setContent {
            DrivetrainTheme {
                Surface {
                    // the placeholder text is drawn as an overlay on the poster
                    showPoster(video.defaultImage, content = {
                        showOverlay(text, placeholderType.date)
                    })
                }
            }
        }
    }

    /**
     * A HiddenPlaceholder draws the plain poster and a Placeholder draws the poster with an
     * overlay. Any other value leaves the current Compose content as it is.
     */
    private fun setupVideoImage(placeholder: PlaceholderItem) {
        when (placeholder) {
            PlaceholderItem.HiddenPlaceholder -> showVideoImage(selectedVideo)

            is PlaceholderItem.Placeholder -> showVideoPlaceholder(selectedVideo, placeholder.type)

            else -> {}
        }
    }

    /**
     * Re-reads the binding on every access rather than caching the view.
     */
    private val ctaButtonView: RaceActionButtonView
        get() = binding.actionButtonView

    /**
     * The video counts as playable when getNextAvailableTime returns null. The remaining flags are
     * copied from the video's viewing history before the view model loads the required packages.
     */
    private fun reportVideoView() {
        val params = ActionButtonStateParams(
            requiredPackages = selectedVideo.requiredPackages,
            isPlayable = selectedVideo.getNextAvailableTime() == null,
            isViewed = selectedVideo.viewingHistory.isViewed,
            isLiveListing = selectedVideo.isLiveListing,
            remainingToWatch = selectedVideo.viewingHistory.remainingToWatch,
            isCompleted = selectedVideo.viewingHistory.isCompleted
        )
        viewModel.loadRequiredPackages(params)
    }

    /**
     * A success shares the link text. A failure shows a toast and logs the video id, and nothing
     * is shared.
     */
    private fun processDynLinkResult(dynLinkResult: Result<String>) {
        dynLinkResult.onSuccess {
            shareText(it)
        }
        if (dynLinkResult.isFailure) {
            Toast.makeText(context, StringIds.dynamicLinkError, Toast.LENGTH_SHORT).show()
            Logger.d("Could not retrieve the dynamic link of the video (${selectedVideo.videoId})")
        }
    }

    /**
     * Maps each coming-soon placeholder subtype to its localized overlay text.
     */
    private fun placeholderText(placeholderType: ComingSoonPlaceholder): String {
        return when (placeholderType) {
            is ComingSoonPlaceholder.ComingSoonFilmPlaceholder -> context.getString(StringIds.comingSoonFilm)
            is ComingSoonPlaceholder.ComingSoonRacePlaceholder -> context.getString(StringIds.comingSoonRace)
        }
    }

    /**
     * The scheduled start is shown as a full date, or else the earliest playable start as month
     * and year. If neither date exists, an empty string is returned.
     */
    private fun releaseDateText(video: ContentItem.Video): String {
        return video.scheduledStartDate?.formatDateTime("dd-MM-yyyy")
            ?: video.earliestPlayableStart?.formatDateTime("MM-yyyy")
            ?: ""
    }

    /**
     * A known duration picks the plural form by the minute count and also inserts that count, so
     * 90 selects the form for 90 with 90 in the text. Without a duration, a start-end time range
     * is shown instead.
     */
    private fun durationText(video: ContentItem.Video): String {
        return video.durationInMinutes?.let { resources.getQuantityString(StringResourceIds.stringId, it, it) }
            ?: "${video.scheduledStartDate?.formatDateTime("HH:mm")}-${video.endTime?.formatTime("HH:mm")}"
    }

    private fun playerRoute(route: RouteResult.Valid): String {
        return AssetRouter.buildRoute(route, RouteType.PLAYER)
    }

    /**
     * The flag is stored before navigating so it is in place when the player route opens. The
     * default of false means ordinary opens reset it.
     */
    private fun openPlayer(route: String, params: PlayerLaunchParams, watchFromStart: Boolean = false) {
        with(viewModel) {
            setWatchFromStart(watchFromStart)
            navigateToPlayer(route, params)
        }
    }

    /**
     * The click listener is attached only when the button is shown.
     */
    private fun setupAddToWatchButton(isAddToWatchButton: Boolean) {
        if (isAddToWatchButton) {
            binding.confirmButton.show()
            binding.confirmButton.setOnClickListener {
                onAddToWatchClick(it)
            }
        } else {
            binding.confirmButton.hide()
        }
    }

    /**
     * Each CTA state maps to exactly one presentation of the action button. Scheduled passes its
     * remaining time and Completion passes its completed flag.
     */
    private fun setupCtaButtonView(ctaButtonViewState: CtaButtonViewState) {
        when (ctaButtonViewState) {
            is CtaButtonViewState.Init -> ctaButtonView.showPlayCta()
            is CtaButtonViewState.Scheduled -> ctaButtonView.showRemainingTime(ctaButtonViewState.remainingTime)
            is CtaButtonViewState.Play -> ctaButtonView.showLiveCta()
            is CtaButtonViewState.Login -> ctaButtonView.showReplayCta()
            is CtaButtonViewState.Completion -> ctaButtonView.showCompletionCta(ctaButtonViewState.isCompleted)
            is CtaButtonViewState.Resume -> ctaButtonView.hideAction()
            is CtaButtonViewState.Subscribe -> ctaButtonView.clearAction()
        }
    }

    /**
     * Enabling the info button shows the whole content group and attaches the listener to
     * secondaryButton.
     */
    private fun setupInfoButton(infoButton: ToggleState) {
        if (infoButton == ToggleState.Enabled) {
            binding.contentGroup.show()
            binding.secondaryButton.setOnClickListener { onInfoClick(it) }
        } else {
            binding.contentGroup.hide()
        }
    }

    private fun setupPlayButton(video: ContentItem.Video) {
        // The state is read when the button is tapped, not at bind time, so the action follows the
        // latest CTA state.
        ctaButtonView.setOnClickListener {
            val state = viewModel.state.value.ctaButtonViewState
            when (state) {
                is CtaButtonViewState.Login -> {
                    viewModel.trackVideoOpened(video)
                    openPlayer(playerRoute(video.route), PlayerLaunchParams(video.videoId))
                }
                is CtaButtonViewState.Completion -> {
                    Analytics.track(UserInteractionEvent.VideoInfo(videoId = video.id, videoTitle = video.title, origin = viewModel.state.value.origin))
                    openPlayer(playerRoute(video.route), PlayerLaunchParams(video.videoId))
                }
                is CtaButtonViewState.Scheduled -> {
                    openPlayer(playerRoute(video.route), PlayerLaunchParams(video.videoId))
                }
                is CtaButtonViewState.Init -> dispatchLocalAction()
                is CtaButtonViewState.Play -> dispatchRemoteAction()
                else -> {}
            }
        }
    }

    /**
     * The trailer button is shown only when the video has a trailerId. Its player route and launch
     * params are built from that id, not from the video's own route.
     */
    private fun setupPlayTrailerButton(video: ContentItem.Video) {
        val trailerId = video.trailerId
        if (trailerId == null) {
            binding.cancelButton.visibility = GONE
        } else {
            binding.cancelButton.visibility = VISIBLE
            binding.cancelButton.setOnClickListener {
                Analytics.track(UserInteractionEvent.VideoInfo(videoId = video.id, videoTitle = video.title), isTrailerView = true)
                openPlayer(AssetRouter.buildPlayerVideoRoute(trailerId), PlayerLaunchParams(trailerId))
            }
        }
    }

    private fun setupShareButton(shareButton: ToggleState) {
        if (shareButton == ToggleState.Enabled) {
            binding.tertiaryButton.show()
        } else {
            binding.tertiaryButton.hide()
        }
        // The listener is set even when the button is hidden. The dynamic-link result comes back
        // through processDynLinkResult.
        binding.tertiaryButton.setOnClickListener { viewModel.onShareButtonClicked(selectedVideo.videoId, this::processDynLinkResult) }
    }

    private fun provideViewModel(): HeroStandaloneViewModel {
        return viewModelsProvider.viewModel
    }

    /**
     * Collection starts only when a view tree lifecycle owner exists. flowWithLifecycle limits it
     * to the STARTED state by default, and any earlier job is cancelled first so only one
     * collector runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(findViewTreeLifecycleOwner()) {
            if (this != null) {
                stateJob?.cancel()
                stateJob = viewModel.state.onEach { state ->
                    if (::selectedVideo.isInitialized) {
                        setupCtaButtonView(state.ctaButtonViewState)
                        setupVideoImage(state.shouldShowPlaceHolder)
                        setupInfoButton(state.shouldShowInfoButton)
                        setupAddToWatchButton(state.shouldShowAddToWatchButton)
                        setupShareButton(state.shouldShowShareButton)
                        setupWatchFromTheStartButton()
                    } else {
                        Logger.d("Selected video is not initialised")
                    }
                }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
            }
        }
    }

    /**
     * Stops collection before the view leaves the window, and clearing the job means a later
     * attach starts fresh.
     */
    override fun onDetachedFromWindow() {
        stateJob?.cancel()
        stateJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Only the first Video in the list is used, and a list without one changes nothing. The play
     * and trailer listeners capture the video directly. selectedVideo is assigned before
     * reportVideoView and the view model calls, because those calls and the state-driven setup
     * read it.
     */
    fun bindModels(models: List<ContentItem>) {
        val video = models.filterIsInstance<ContentItem.Video>().firstOrNull()
        video?.let {
            setupPlayButton(it)
            setupPlayTrailerButton(it)
            selectedVideo = it
            reportVideoView()
            viewModel.setPlayable(it.isFavorite)
            viewModel.shouldShowPlaceHolder(it)
            viewModel.shouldShowAddToWatchButton(it)
            viewModel.shouldShowInfoButton(it.type)
            viewModel.shouldShowShareButton()
            binding.subtitleText.text = releaseDateText(it)
            binding.footnoteText.text = durationText(it)
            binding.captionText.setTextOrHide(it.title)
            binding.statusText.setTextOrHide(it.subtitle)
            binding.titleText.setTextOrHide(it.description)
            setupProgress(it.durationInMinutes, it.viewingHistory)
        }
    }
}
