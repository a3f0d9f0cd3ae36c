/*
 * Hosts a loaded page inside a swipe-to-refresh container and coordinates an embedded
 * VideoContainerView with page loading, orientation and picture-in-picture. After the view is
 * created, layout changes are watched until a visible video container turns up. Attaching that
 * container wires up full-screen playback events and key presses, and turns off pull-to-refresh.
 * The base fragment's viewModel drives the spinner, refresh indicator, content visibility and
 * error overlay through LiveData observers. Device orientation goes to the player when it handles
 * orientation itself, otherwise back to the view model, and is ignored during picture-in-picture.
 */
package luna.pageloader

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.pageloader2.LunaPageLoaderBaseFragment as BaseFragment
import app.component.EnabledState
import app.device2.findViewOfType
import app.device2.observeLayoutChanges
import app.feature.CatalogFeature as FeatureModule
import app.keypress.KeyPressViewModel
import app.page.state.LoadResult
import app.platform.isTvResource
import app.playback.addTo
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.templateengine.LoadingState
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.luna.utils.LunaOrientationListener.Orientation
import com.veltavo.luna.utils.LunaOrientationListener.Orientation.LandscapeOrientation.LandscapeLeft
import com.veltavo.luna.utils.LunaOrientationListener.Orientation.LandscapeOrientation.LandscapeRight
import com.veltavo.luna.utils.LunaOrientationListener.Orientation.PortraitOrientation.PortraitDown
import com.veltavo.luna.utils.LunaOrientationListener.Orientation.PortraitOrientation.PortraitUp
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_pageloader.*
import luna.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import player.model.FeatureState
import player.model.PlaybackAction
import player.model.PlayerEvent

class LunaPageLoaderFragment : BaseFragment() {

    /**
     * Set once in onCreateView from the activity's isTvResource, false with no activity; when
     * true, every container attach first refreshes the orientation listener.
     */
    private var isTablet = false

    /**
     * Null until the layout observer finds a visible container; every player call goes through ?.
     * so a missing container makes it a no-op.
     */
    private var videoContainer: VideoContainerView? = null

    /**
     * Holds only the latest subtle-loading delay; it is cancelled on each loading-state change and
     * in onPause, so a stale timer cannot turn the refresh indicator on.
     */
    private var spinnerTimer: CountDownTimer? = null

    private val pageViewModel by sharedViewModel<KeyPressViewModel>()

    private val orientationListener by inject<LunaOrientationListener> { parametersOf(lifecycle, context?.applicationContext) }

    private val fullScreenPolicy by inject<EnabledState>()

    private val disposables = CompositeDisposable()

    private val tracker by inject<FeatureModule>()

    /**
     * True only when a container exists and reports that it handles screen orientation; a null
     * container counts as false.
     */
    private fun isFullscreen(videoContainer: VideoContainerView?): Boolean {
        return videoContainer?.isScreenOrientationHandled() ?: false
    }

    private fun hasPlayerFullscreen() = isFullscreen(videoContainer)

    override fun createContainer(): ViewGroup {
        return swipeRefresh
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // retainInstance keeps this fragment instance across activity recreation, so fields like
        // isTablet and disposables outlive the rebuilt view.
        retainInstance = true

        isTablet = activity?.isTvResource() ?: false

        return inflater.inflate(R.layout.fragment_pageloader, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each layout pass takes the first VideoContainerView in the tree, passing it only if
        // visible and null otherwise; canStopListening reports true once a container is held.
        view.observeLayoutChanges(viewLifecycleOwner, onLayoutChanges = {
            attachVideoContainer(
                view
                    .findViewOfType(VideoContainerView::class.java)
                    ?.takeIf { it.visibility == View.VISIBLE }
            )
        }, canStopListening = {
            videoContainer != null
        })

        observeAll()
        setupRefresh()
    }

    private fun observeAll() {
        observeViewState()
        observeOrientation()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    override fun onPause() {
        super.onPause()

        spinnerTimer?.cancel()
    }

    /**
     * Entering picture-in-picture enables the player's feature state and leaving disables it,
     * before the base class is notified.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        videoContainer?.setPlayerState(if (isInPictureInPictureMode) FeatureState.ENABLED else FeatureState.DISABLED)

        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onStop() {
        // The player is released on stop only while in picture-in-picture; otherwise it is left
        // untouched.
        if (isInPictureInPicture()) {
            videoContainer?.release()
        }

        super.onStop()
    }

    /**
     * The SDK check guards isInPictureInPictureMode, which exists from API 26; below that, or with
     * no activity, this is false.
     */
    private fun isInPictureInPicture(): Boolean = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (activity?.isInPictureInPictureMode ?: false)

    override fun onPostPageSetup() {
        viewModel.requestReload()
    }

    /**
     * Launched in the view lifecycle scope, so collection ends when the view is destroyed.
     */
    private fun observeKeyPressEmitter(videoContainer: VideoContainerView) = viewLifecycleOwner.lifecycleScope.launch {
        getPageViewModel()
            .keyPressFlow
            .collect {
                // Only key code 62 is acted on; every other key is ignored.
                if (it.first.code == 62) {
                    videoContainer.syncPlayerState()
                }
            }
    }

    private fun observeViewState() = viewModel.also { vm ->
        vm.loadingState2.observe(viewLifecycleOwner) { loadingState ->
            swipeRefresh.apply {
                // Pull-to-refresh is allowed only at the top of the page and with no intrusive
                // loader; a null pageView counts as not at the top.
                val scrolledToTop = pageView?.isScrolledToTop() == true

                isEnabled = (loadingState != LoadingState.Show.Intrusive) && scrolledToTop
            }
        }
        vm.loadingState2.observe(viewLifecycleOwner) { loadingState ->
            updateLoadingState(loadingState)
        }
        vm.subtleLoading.observe(viewLifecycleOwner) { showContent ->
            pageContent.apply {
                visibility = if (showContent) View.VISIBLE else View.GONE
            }
        }
        vm.pageState.observe(viewLifecycleOwner) { pageState ->
            if (pageState is LoadResult.Success) {
                errorOverlayContainer.visibility = View.GONE
            } else {
                videoContainer?.unbindLifecycle()
                pageState?.let { showErrorOverlay(it) }
            }
        }
    }

    private fun updateLoadingState(loadingState: LoadingState) {
        // Only Intrusive shows the blocking spinner; Subtle uses the delayed refresh indicator
        // instead.
        val isSpinnerVisible = (loadingState is LoadingState.Show.Intrusive)
        progressSpinner.apply {
            visibility = if (isSpinnerVisible) View.VISIBLE else View.GONE
        }

        // Cancelling first means a Subtle state followed by any other state within 160 ms never
        // shows the indicator.
        spinnerTimer?.cancel()

        if (loadingState is LoadingState.Show.Subtle) {
            // Shows the refresh indicator only if the subtle loading lasts longer than the delay
            spinnerTimer = object : CountDownTimer(160, 160) {
                override fun onFinish() {
                    swipeRefresh?.apply {
                        isRefreshing = true
                    }
                }

                override fun onTick(millisUntilFinished: Long) {}
            }
            spinnerTimer?.start()
        } else {
            // Any non-Subtle state clears the indicator at once.
            swipeRefresh?.apply {
                this.isRefreshing = false
            }
        }
    }

    private fun observeOrientation() = viewModel.also { vm ->
        vm.orientationChanges.observe(viewLifecycleOwner, { videoContainer?.seekTo(it.toAndroidOrientation()) })
        vm.rotationRequests.observe(viewLifecycleOwner, { videoContainer?.release() })
        orientationListener.orientationLiveData.observe(viewLifecycleOwner) {
            // Sensor updates are dropped in picture-in-picture; otherwise a player handling
            // orientation gets them directly, else the view model decides.
            if (!isInPictureInPicture()) {
                if (hasPlayerFullscreen()) {
                    applyOrientation(it)
                } else {
                    vm.onOrientationChanged(it)
                }
            }
        }
    }

    private fun Orientation.toAndroidOrientation(): Int {
        // Up and left map to sensor-based constants, down and right to reverse constants; the when
        // covers all four cases.
        return when (this) {
            is PortraitUp -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            is PortraitDown -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            is LandscapeLeft -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            is LandscapeRight -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
    }

    private fun applyRequestedOrientation(playbackAction: PlaybackAction) {
        activity?.run {
            // For example, Resume outside picture-in-picture gives sensor landscape; Resume inside
            // it, or any other action, gives sensor portrait.
            val useLandscape = playbackAction == PlaybackAction.Resume && !isInPictureInPicture()
            requestedOrientation = if (useLandscape) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
    }

    private fun applyOrientation(orientation: Orientation) {
        // The container may rotate the screen only while the view model is not already full screen
        // and the policy allows it.
        val screenOrientationEnabled = !viewModel.isFullScreen() && fullScreenPolicy.isEnabled()
        videoContainer?.onOrientationChanged(orientation, screenOrientationEnabled)
    }

    private fun observeFullScreen() {
        videoContainer?.apply {
            // No container, or a container without playbackEvents, means no subscription is made.
            val fullScreen = playbackEvents ?: return
            // Each action first updates the view model's full-screen mode, then either applies the
            // current sensor orientation to the player or sets the activity's requested
            // orientation.
            val subscription = fullScreen.subscribe { playbackAction ->
                viewModel.also { vm ->
                    vm.setFullScreenMode(playbackAction, isInPictureInPicture())
                    if (hasPlayerFullscreen()) {
                        applyOrientation(orientationListener.orientationLiveData.value!!)
                    } else {
                        applyRequestedOrientation(playbackAction)
                    }
                }

            } ?: return
            // The subscription is held in disposables, which onDestroyView releases.
            subscription.addTo(disposables)
        }
    }

    @JvmName("keyPressViewModel")
    private fun getPageViewModel(): KeyPressViewModel = pageViewModel

    /**
     * A null value clears the field but still calls observeFullScreen, which then does nothing.
     */
    private fun attachVideoContainer(value: VideoContainerView?) {
        videoContainer = value

        if (isTablet) {
            orientationListener.refreshOrientation(requireContext())
        }
        observeFullScreen()
        value?.also {
            swipeRefresh.apply {
                isEnabled = false
            }

            observeKeyPressEmitter(it)
        }
    }

    private fun setupRefresh() = swipeRefresh.apply {
        setColorSchemeResources(
            R.color.swipe_refresh_progress
        )
        setOnRefreshListener {
            // A pull runs a normal load, while the error overlay's retry loads with noCache =
            // true.
            viewModel.loadPage()
        }
    }

    private fun showErrorOverlay(pageState: LoadResult) {
        // The renderer builds the overlay view for the result and receives a retry callback.
        val pageLoadResultRenderer = tracker.favoriteStore

        errorOverlayContainer.apply {
            val overlayView = pageLoadResultRenderer.render(this, pageState) {
                viewModel.loadPage(noCache = true)
            }

            removeAllViews()

            addView(overlayView)
            visibility = View.VISIBLE
        }
    }

    private fun VideoContainerView.syncPlayerState() {
        // SourceChanged starts playback and Ready pauses it; any other state leaves the player
        // alone.
        when (getPlayerState()) {
            PlayerEvent.SourceChanged -> play()
            PlayerEvent.Ready -> pause()
            else -> {}
        }
    }

    companion object
}
