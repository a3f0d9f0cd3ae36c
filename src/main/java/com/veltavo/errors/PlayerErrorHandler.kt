/*
 * Watches a player session and turns its failures into error screens. After start, resolver
 * results and player-state events each arrive through an Rx subscription held in one
 * CompositeDisposable. Each error first passes a connectivity check, is mapped to a DrmError
 * category and then to a PlayerErrorCodes value, button flag and message. showError hands these to
 * ErrorDisplay before revealing the overlay through PlayerView2. The view side calls back through
 * PlayerErrorCallbacks, each retry is republished on errorEvents, and the shouldShowRetry flag
 * links one resolver error to the next retry.
 */
package com.veltavo.errors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cast.CastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import quarano.QuaraNoResult
import network.ConnectivityProvider
import network.StreamNetworkPolicy
import app.player2.PlayerController
import player.PlayerErrorCodes
import app.player6.PlayerSession
import media.drm.errors.DrmError
import media.drm.errors.HttpLicenseError
import media.drm.errors.NetworkError
import media.drm.errors.OtherError
import media.drm.errors.ResourceError
import media.drm.errors.ServiceError
import player.model.PlayerEvent
import player.model.PlayerStateSource

class PlayerErrorHandler(
    private val playerView: PlayerView2,
    private val errorView: ErrorDisplay,
    private val discoveryPlayer: PlayerSession,
    private val connectivityProvider: ConnectivityProvider,
    private val streamOverMobileUseCase: StreamNetworkPolicy,
    private val castInteractor: CastManager
) : PlayerErrorCallbacks, LifecycleObserver {

    /**
     * Both fields are the same PlayerSession object seen through two interfaces, one for play and
     * pause and one for the event stream.
     */
    private val playbackController: PlayerController = discoveryPlayer
    private val playerStateSource: PlayerStateSource = discoveryPlayer
    private var disposables = CompositeDisposable()
    /**
     * Set only after ResourceError10000 and consumed by the next allowed retry, which then keeps
     * the error overlay visible once instead of hiding it.
     */
    private var shouldShowRetry = false
    private val errorSubject = PublishSubject.create<Unit>()
    /**
     * Emits once per onRetryRequested call, whether or not streaming is allowed; as a
     * PublishSubject it keeps no replay, so only current subscribers see it.
     */
    val errorEvents: Observable<Unit> = errorSubject
    private fun isNetworkAvailable() = connectivityProvider.isConnected()

    /**
     * Does nothing when the error is reported as handled; otherwise draws the error with the live
     * cast connection state and then shows the overlay, so the content is set before it becomes
     * visible.
     */
    private fun showError(isHandled: Boolean = false, errorCode: Int, showButton: Boolean = false, message: String = "") {
        if (isHandled) return
        errorView.displayError(errorCode, showButton, message, castInteractor.isConnected())
        playerView.showErrorView()
    }
    /**
     * A successful result hides any overlay; a failed one is shown only when the device is online.
     */
    private fun handleContentResult(playerPluginResult: QuaraNoResult) {
        when (playerPluginResult) {
            is QuaraNoResult.Success -> {
                playerView.showErrorView(show = false)
            }
            is QuaraNoResult.Error -> {
                runResultIfOnline(playerPluginResult, ::handleResolverError)
            }
        }

    }

private fun handleStreamError() {
    // Playback is resumed before the stream error and its retry button are drawn.
    playbackController.play()
    showError(errorCode = PlayerErrorCodes.STREAM_ERROR, showButton = true)
}

/**
 * Always shows the ERROR_CODE screen with a button and the numeric code as text; for example, code
 * 42 becomes the message "42".
 */
private fun showErrorCode(errorCode: Int, showButton: Boolean? = true, isHandled: Boolean = false) {
    showError(isHandled, PlayerErrorCodes.ERROR_CODE, true, errorCode.toString())
}

    /**
     * OtherError90000 takes the stream-error path, and any other OtherError shows its raw code.
     */
    private fun handleCastState(error: OtherError) {
        when (error) {
            OtherError.OtherError90000 -> handleStreamError()
            OtherError.OtherError90001 -> showErrorCode(error.code)
            else -> showErrorCode(error.code)
        }
    }

    /**
     * Branches are tried top to bottom and the first match wins: two specific license errors by
     * equality, then two subtypes by type check, then everything else. Each screen carries the
     * license code as its message.
     */
    private fun handlePlaybackStatus(handled: Boolean, error: HttpLicenseError) {
    when (error) {
        HttpLicenseError.HttpLicenseError40018 -> {
            showError(
                errorCode = PlayerErrorCodes.LICENSE_40018_ERROR,
                showButton = true,
                message = error.code.toString()
            )
        }

        HttpLicenseError.HttpLicenseError40001 -> {
            showError(errorCode = PlayerErrorCodes.LICENSE_40001_ERROR, showButton = true, message = error.code.toString())
        }

        is HttpLicenseError.HttpLicenseErrorWithCode -> {
            showError(
                errorCode = PlayerErrorCodes.LICENSE_WITH_CODE_ERROR,
                showButton = true,
                message = error.code.toString()
            )
        }

        is HttpLicenseError.HttpLicenseError30001 -> {
            showError(errorCode = PlayerErrorCodes.GENERIC_ERROR, showButton = true, message = error.code.toString())
        }

        else -> {
            // This is the only license case shown without a retry button.
            showError(
                errorCode = PlayerErrorCodes.LICENSE_OTHER_ERROR,
                showButton = false,
                message = error.code.toString()
            )
            }
        }
    }

    /**
     * Maps the raw video error to a DrmError category and sends each category to its own screen
     * builder.
     */
    private fun handlePlayerError(videoError: PlayerEvent.VideoError) {
        when (val error = videoErrorMapper(videoError)) {
            is ServiceError -> {
                showErrorCode(error.code, showButton = true, isHandled = videoError.isHandled)
            }

            is NetworkError -> {
                showPlayerErrorCode(error, videoError)
            }

            is OtherError -> handleCastState(error)
            is HttpLicenseError -> {

                handlePlaybackStatus(videoError.isHandled, error)
            }
            // A resolver failure (ResourceError) is shown from resolverResults by handleResolverError.
            is ResourceError -> {}
        }
    }

    private fun showPlayerErrorCode(
        error: DrmError,
        videoError: PlayerEvent.VideoError
    ) {
        // NetworkError30004 gets the network screen and any other network error gets the generic
        // one, both with a button and the code as text; a handled error shows nothing.
        showError(
            videoError.isHandled,
            if (error is NetworkError.NetworkError30004) PlayerErrorCodes.NETWORK_ERROR else PlayerErrorCodes.GENERIC_ERROR,
            true,
            error.code.toString()
        )
    }

    /**
     * The mapped error is compared by equality, so only the listed instances get their own
     * screens, and anything unmatched falls through to showErrorCode.
     */
    private fun handleResolverError(errorResult: QuaraNoResult.Error) {
        val errorCode = resolverErrorMapper(errorResult)
        when {
            errorCode == ResourceError.ResourceError10000 -> {
                // Shown without a button, like 10002, while 10001, 10003 and 10004 get one.
                showError(
                    errorCode = PlayerErrorCodes.RESOURCE_10000_ERROR,
                    message = errorCode.code.toString()
                )
                // onRetryRequested reads this flag and keeps the overlay up for one retry.
                shouldShowRetry = true
            }

            errorCode == ResourceError.ResourceError10001 -> {
                showError(
                    errorCode = PlayerErrorCodes.RESOURCE_10001_ERROR,
                    showButton = true,
                    message = errorCode.code.toString()
                )
            }

            errorCode == ResourceError.ResourceError10002 -> {
                showError(
                    errorCode = PlayerErrorCodes.RESOURCE_10002_ERROR,
                    message = errorCode.code.toString()
                )
            }

            errorCode == ResourceError.ResourceError10003 -> {
                showError(
                    errorCode = PlayerErrorCodes.RESOURCE_10003_ERROR,
                    showButton = true,
                    message = errorCode.code.toString()
                )
            }

            errorCode == ResourceError.ResourceError10004 -> {
                showError(
                    errorCode = PlayerErrorCodes.RESOURCE_10004_ERROR,
                    showButton = true,
                    message = errorCode.code.toString()
                )
            }

            errorCode == OtherError.OtherError90000 -> {
                handleStreamError()
            }

            else -> {
                showErrorCode(errorCode.code)
            }
        }
    }

    override fun dismissError() {
        playerView.hideErrorView()
    }

    override fun onCastStateChanged() {
        // The cast session is ended before the retry path runs.
        castInteractor.disconnect()
        onRetryRequested()
    }

    /**
     * Emits errorEvents in every case, but touches the view and playback only when
     * StreamNetworkPolicy allows streaming.
     */
    override fun onRetryRequested() {
        if (streamOverMobileUseCase.isStreamingAllowed()) {
            // Hides the overlay unless the last resolver error was 10000; after that error the
            // first retry calls showErrorView(true) and the next calls showErrorView(false).
            playerView.showErrorView(show = shouldShowRetry)
            shouldShowRetry = false
            playbackController.pause()
            playerView.showPlayerControls()
        }
        errorSubject.onNext(Unit)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A disposed CompositeDisposable also disposes anything added later, so subscriptions made
        // by a later start end at once.
        disposables.dispose()
    }

    private fun subscribeToPlayerState() {
        // Only VideoError and SourceChanged events reach the handler, and they arrive on the main
        // thread, so the else branch receives nothing.
        disposables.add(
            playerStateSource.getPlayerStateObservable()
                .filter { it is PlayerEvent.VideoError || it is PlayerEvent.SourceChanged }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: PlayerEvent ->
                    when (event) {
                        is PlayerEvent.VideoError -> {
                            // When offline, the generic error is shown instead of the mapped one.
                            runPlayerErrorIfOnline(event, ::handlePlayerError)
                        }

                        is PlayerEvent.SourceChanged -> {
                            // A new source clears any overlay left from the previous one.
                            playerView.showErrorView(show = false)
                        }

                        else -> {}
                    }
                }
        )
    }

    private fun subscribeToResults() {
        // A failure of the results stream becomes a resolver error carrying its throwable, so it
        // is shown like any other failed result; Rx ends the subscription after it.
        disposables.add(
            discoveryPlayer.resolverResults().subscribe(
                { result -> handleContentResult(result) },
                { handleContentResult(QuaraNoResult.Error(throwable = it)) }
            )
        )
    }

    private fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Registering first ties both subscriptions to ON_DESTROY; each call adds another pair of
     * subscriptions, so a second call makes every event be handled twice.
     */
    fun start(lifecycle: Lifecycle) {
        registerLifecycle(lifecycle)
        subscribeToResults()
        subscribeToPlayerState()
    }

    // Shows the generic error and returns true when there is no connection.
    private fun reportIfOffline(): Boolean {
        // also runs the side effect and passes the Boolean through, then ! inverts it: connected
        // true yields false and shows nothing, while connected false shows GENERIC_ERROR with a
        // button and yields true.
        return !isNetworkAvailable().also { if (!it) showError(errorCode = PlayerErrorCodes.GENERIC_ERROR, showButton = true) }
    }

    private fun runResultIfOnline(
        result: QuaraNoResult.Error,
        action: (QuaraNoResult.Error) -> Unit
    ) {
        // The action runs only when online; when offline, the generic screen takes its place.
        if (!reportIfOffline()) action(result)
    }

    private fun runPlayerErrorIfOnline(
        event: PlayerEvent.VideoError,
        action: (PlayerEvent.VideoError) -> Unit
    ) {
        // Applies the same connectivity gate to player video errors.
        if (!reportIfOffline()) action(event)
    }
}
