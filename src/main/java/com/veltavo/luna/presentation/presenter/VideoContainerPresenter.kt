/*
 * Connects a DiscoveryPlayerView to the app's video data and user state. It turns Video models
 * into MediaItems and loads them with the user's language and caption preferences and a partner
 * logo. It then listens to player events to append next videos, request page loads or start login
 * and purchase flows. attachPlayer must run first, because discoveryPlayerView is lateinit and
 * lifecycleOwner gates both bindPlayerEvents and unbindPlayer. Every subscription goes into the
 * shared disposables, which unbindPlayer clears.
 */
package com.veltavo.luna.presentation.presenter

import android.content.pm.ActivityInfo
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.VideoItemContext
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.playerview.DiscoveryPlayerView
import com.veltavo.playerview.PlayerConfig
import app.di11.KoinModuleProvider
import media.drm.errors.DrmError
import media.drm.errors.ResourceError
import app.platform.isNotNull
import app.feature.AuthFeature
import app.feature.UserRepository
import formatting.resolveSubtitleText
import app.iap.IapPurchaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.URISyntaxException
import app.media.MediaItem
import app.media.StartPosition
import app.collection.StreamType as ContentType
import app.collection.PartnerAttributes
import app.collection.PlayerUserAttributes
import app.collection.RouteResult
import app.collection.Video
import page.viewmodel.StateMarker
import org.koin.core.component.inject
import app.playback3.PlaybackSourceFactory
import player.model.ChangeSource
import player.model.NextItemReason
import player.model.PlaybackAction
import player.model.PlaybackStatus
import player.model.PlayerEvent
import playnext.PlayNextState
import app.userprefs.PlayerPreferenceSync
import app.userprefs.UserAttributesProvider
import app.presentation.NextVideosViewModel
import app.viewmodel2.ParamsViewModel
import timber.log.Timber

/**
 * Encapsulates the video container player functionality.
 *
 * @param disposables maintains holder of disposable objects to support callback subscription
 */
class VideoContainerPresenter(
    private val disposables: CompositeDisposable = CompositeDisposable()
) : KoinModuleProvider, LifecycleObserver {

    /**
     * Assigned only by attachPlayer; reading it earlier throws
     * UninitializedPropertyAccessException, and that includes the isPlayerMinimized getter.
     */
    private lateinit var discoveryPlayerView: DiscoveryPlayerView
    /**
     * Non-null from attachPlayer until unbindPlayer. isLifecycleActive reads it, and playVideoList
     * only loads items into the player while it is set.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Only read here: when it is non-null and the player is not fullscreen, completion events
     * request a page load instead of continuing in the player.
     */
    private var pageRequestListener: PageRequestListener? = null
    /**
     * Receives an ActivityInfo screen-orientation constant and the tablet flag passed to
     * onOrientationChanged.
     */
    private var orientationListener: ((Int, Boolean) -> Unit)? = null
    /**
     * Holds the latest attribute request. It is disposed before a new one starts, so a slower,
     * older response cannot load a stale item list.
     */
    private var playerSubscription: Disposable? = null
    /**
     * Receives true on resource error 10000 and false when the player's retry fires.
     */
    private val playerErrorLoginSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Drops repeated values and passes only true, so a second error with no retry in between does
     * not reopen the purchase flow. For example, true, true, false, true emits twice.
     * publish().autoConnect() shares one upstream subscription, which connects on the first
     * subscriber.
     */
    private val playerErrorLoginObservable: Observable<Boolean> = playerErrorLoginSubject
        .distinctUntilChanged()
        .filter { it }
        .publish()
        .autoConnect()
    /**
     * Koin injections resolve lazily on first access.
     */
    private val authFeature: AuthFeature by inject()
    private val playbackSourceFactory: PlaybackSourceFactory by inject()
    private val pluginRegistry: ParamsViewModel by inject()
    private val purchaseFeature: IapPurchaseViewModel by inject()
    private val userFeature: UserRepository by inject()
    private val nextVideoRepository: NextVideosViewModel by inject()
    /**
     * Reading userFeature here resolves that injection while the presenter is being constructed,
     * so Koin must already be started.
     */
    private val playbackTracker = PlayerPreferenceSync(userFeature)
    private val userAttributesProvider = UserAttributesProvider(userFeature)
    /**
     * Emits each fetched next video. As a PublishSubject, it gives late subscribers no earlier
     * values.
     */
    private val currentVideoSubject: PublishSubject<Video> = PublishSubject.create()
    /**
     * The player counts as minimized when its view has no presenter attached.
     */
    private val isPlayerMinimized: Boolean get() = !discoveryPlayerView.isPresenterAttached()
    /**
     * True only when auth is initialized and the login state reports unavailable.
     */
    private val canPurchaseAnonymously: Boolean
        get() = authFeature.initialized &&
            authFeature.getUserLoginState().isUnavailable()

    /**
     * Gates every next-video fetch: after loading a list, after an up-next click and after a
     * continuous completion.
     */
    var autoPlay: Boolean = true
    /**
     * Only gates playNext after an up-next click when no page load is requested.
     */
    var upNextEnabled: Boolean = true

    /**
     * Does nothing unless attachPlayer supplied an owner. Each call adds a new set of
     * subscriptions, so call it once per attach.
     */
    fun bindPlayerEvents() {
        if (isLifecycleActive()) {
            disposables.addAll(
                playerErrorLoginObservable.subscribe { showPurchaseDialogIfNeeded() },
                discoveryPlayerView.getRetryObservable().subscribe { onPlayerErrorLoginDismissed() },
                discoveryPlayerView.getPlayerStateObservable().subscribe { onPlayerStateChanged(it) },
                discoveryPlayerView.getUpNextClickedObservable().subscribe { onUpNextCompleted() },
                discoveryPlayerView.getVideoCompletedObservable().subscribe { onVideoCompleted(it) }
            )
            playbackTracker.bindPlayerView(discoveryPlayerView)
        }
    }

    /**
     * Clearing the owner first makes isLifecycleActive false, so a second call does nothing.
     * clear() disposes every held subscription, including pending attribute and next-video
     * requests, and leaves the composite reusable for a later bind.
     */
    fun unbindPlayer() {
        if (isLifecycleActive()) {
            lifecycleOwner = null
            disposables.clear()
            playbackTracker.dispose()
            discoveryPlayerView.resetPlayback()
        }
    }

    /**
     * Returns the subject itself, not a read-only view.
     */
    fun getCurrentVideoObservable(): PublishSubject<Video> = currentVideoSubject

    /**
     * Converts the orientation to an ActivityInfo constant; nothing happens when no listener is
     * set.
     */
    fun onOrientationChanged(orientation: LunaOrientationListener.Orientation, isTablet: Boolean) {
        orientationListener?.invoke(toOrientationValue(orientation), isTablet)
    }

    fun getOrientationListener(): ((Int, Boolean) -> Unit)? = orientationListener

    fun setOrientationListener(orientationListener: ((Int, Boolean) -> Unit)?) {
        this.orientationListener = orientationListener
    }

    /**
     * Stores the view and owner only; call bindPlayerEvents afterwards to receive player events.
     */
    fun attachPlayer(discoveryPlayerView: DiscoveryPlayerView, lifecycleOwner: LifecycleOwner) {
        this.discoveryPlayerView = discoveryPlayerView
        this.lifecycleOwner = lifecycleOwner
    }

    fun playVideo(video: Video, fromDeeplinkedPageLoad: Boolean, resetStartPosition: Boolean) {
        playVideoQueue(listOf(video), fromDeeplinkedPageLoad, resetStartPosition)
    }

    /**
     * resetStartPosition true gives Unset and false gives Beginning, but resolveStartPosition only
     * uses that choice for Replay and Live videos. Every other type starts at position 0. An empty
     * queue passes an empty list to loadMediaItems.
     */
    fun playVideoQueue(videoQueue: Collection<Video>, fromDeeplinkedPageLoad: Boolean, resetStartPosition: Boolean) {
        val startPosition = if (resetStartPosition) StartPosition.Unset else StartPosition.Beginning
        val mediaItems = videoQueue.mapIndexed { index, video ->
            video.buildPlaylistItem(startPositionSelectedByUser = startPosition).apply {
                // Only the head of the queue carries the load reason; items after it keep their
                // metadata as built.
                if (index == 0) {
                    val source = resolveLoadSource(fromDeeplinkedPageLoad)
                    // No-op when the item has no metadata.
                    metadata?.setPlaybackType(source)
                }
            }
        }

        loadMediaItems(mediaItems)
    }

    fun getFullscreenModeObservable(): Observable<PlaybackAction> =
        discoveryPlayerView.getFullscreenModeObservable()

    /**
     * Resumes fullscreen mode and forwards the caller's event code to the view.
     */
    fun notifyPlayerEvent(playerEvent: Int) {
        discoveryPlayerView.setFullscreenMode(PlaybackAction.Resume, playerEvent)
    }

    fun showUpNextOverlay() {
        discoveryPlayerView.setFullscreenMode(PlaybackAction.Pause)
    }

    /**
     * A deep-linked load always reports AUTO. Otherwise it reports the reason last stored by a
     * completion handler: END_CARD or CONTINUOUS.
     */
    private fun resolveLoadSource(fromDeeplinkedPageLoad: Boolean): NextItemReason {
        return if (fromDeeplinkedPageLoad) {
            NextItemReason.AUTO
        } else {
            nextVideoRepository.getProgress()
        }
    }

    /**
     * Listings are marked Finished, which makes fetchNextVideoFor skip them. Other videos are
     * marked Loading. extraInformation only holds keys whose values exist; for example, season 2
     * with no episode number gives {"SEASON_NUMBER": 2}.
     */
    private fun Video.buildPlaylistItem(startPositionSelectedByUser: StartPosition? = StartPosition.Beginning): MediaItem {
        // Listings use the channel id, other videos their own id (the playback request's videoId). When either is
        // missing, the media id is an empty string.
        val id = if (isListing) channel?.id ?: "" else this.id ?: ""
        return MediaItem(
            mediaId = id,
            metadata = MediaItem.Metadata(
                title = alternateId ?: "",
                subTitle = resolveSubtitleText(),
                videoStreamType = if (isListing) {
                    PlaybackStatus.Finished
                } else {
                    PlaybackStatus.Loading
                },
                startPosition = resolveStartPosition(this, startPositionSelectedByUser),
                thumbnailUrl = images.firstOrNull()?.src ?: "",
                extraInformation = listOfNotNull(
                    seasonNumber?.let { "SEASON_NUMBER" to it },
                    episodeNumber?.let { "EPISODE_NUMBER" to it }
                ).toMap(mutableMapOf<String, Any>())
            )
        )
    }

    /**
     * For Replay or Live, the user's choice is used, falling back to Beginning when it is null.
     * All other stream types start at Position(0L).
     */
    private fun resolveStartPosition(video: Video, startPositionSelectedByUser: StartPosition?): StartPosition {
        return when (ContentType.fromType(video.videoType ?: "")) {
            ContentType.Replay,
            ContentType.Live -> {
                startPositionSelectedByUser ?: StartPosition.Beginning
            }
            else -> StartPosition.Position(0L)
        }
    }

    /**
     * Anonymous users go to login when purchase is not set up. An initialized purchase feature
     * starts its auth flow. Anyone else only gets an error log.
     */
    private fun showPurchaseDialogIfNeeded() {
        when {
            !purchaseFeature.initialized && canPurchaseAnonymously -> {
                Timber.d("Purchase not configured for this brand yet, " +
                    "and use is anonymous so using login flow")
                showLoginFlow()
            }

            purchaseFeature.initialized -> {
                subscribeToPurchase()
                purchaseFeature.startAuthFlow(discoveryPlayerView.context)
            }

            else -> {
                Timber.e("Logged in user does not have access to content and is not able to purchase")
            }
        }
    }

    /**
     * If lifecycleOwner is null, nothing is loaded, but autoPlay still fetches the next video for
     * the first item.
     */
    @Throws(URISyntaxException::class)
    private fun playVideoList(
        mediaItemList: List<MediaItem>,
        playerAttributes: PlayerUserAttributes = PlayerUserAttributes(),
        partnerName: String? = null
    ) {
        lifecycleOwner?.let { owner ->
            discoveryPlayerView.loadMediaItems(
                mediaItemList = mediaItemList,
                lifecycleOwner = owner,
                pluginSource = playbackSourceFactory.create(),
                pluginFactoryProvider = pluginRegistry,
                config = PlayerConfig(
                    preferredAudioLanguages = playerAttributes.preferredAudioLanguages,
                    preferredCaptionsLanguages = playerAttributes.preferredTextLanguages,
                    preferredCaptionsKind = playerAttributes.preferredTextKind,
                    closedCaptionsEnabled = playerAttributes.textEnabled,
                    partnerLogoUrl = partnerName
                )
            )
        }

        if (autoPlay) {
            // Only the first item is used as the seed for the next-video lookup.
            fetchNextVideoFor(mediaItemList.firstOrNull())
        }
    }

    private fun List<MediaItem>.isAnonymousAccessItem(): Boolean {
        return firstOrNull()?.metadata?.videoStreamType == PlaybackStatus.Finished
    }

    /**
     * Loads the items into the player together with the user attributes and partner when the
     * player is minimized, otherwise only updates the player state from the first item.
     */
    private fun loadMediaItems(itemsToPlay: List<MediaItem>) {
        // When minimized, the items are loaded only after user attributes and partners arrive.
        // When not minimized, only the first item's UI metadata is applied and nothing is queued.
        if (isPlayerMinimized) {
            val playerUserAttributesObservable = userAttributesProvider.getUserAttributes()
            // A partner failure becomes an empty list, so the zip still emits and the partner is
            // null. A user-attribute failure reaches onPlayerAttributesError instead.
            val partnersObservable = userFeature.observePartnerAttributes().onErrorReturnItem(emptyList())
            playerSubscription?.dispose()
            // zip pairs the nth emissions of both streams; only the first partner in the list is
            // kept.
            playerSubscription = playerUserAttributesObservable.zipWith(
                partnersObservable,
                BiFunction<PlayerUserAttributes, List<PartnerAttributes>, Pair<PlayerUserAttributes, PartnerAttributes?>> { playerUserAttributes, partners ->
                    playerUserAttributes to partners.firstOrNull()
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onPlayerAttributesLoaded(itemsToPlay, response) },
                    { error -> onPlayerAttributesError(itemsToPlay, error) }
                ).addTo(disposables)
        } else {
            itemsToPlay.firstOrNull()?.let { item ->
                item.metadata?.let { metaData ->
                    discoveryPlayerView.applyUiMetadata(metaData.toPlayerUIMetadata())
                }
            }
        }
    }

    /**
     * Loads with the loaded user attributes and the first partner's logo URL, which is null when
     * there is no partner.
     */
    private fun onPlayerAttributesLoaded(
        mediaItemList: List<MediaItem>,
        response: Pair<PlayerUserAttributes, PartnerAttributes?>
    ) {
        val playerUserAttributes = response.first
        val partner = response.second

        if (partner?.name?.isNullOrBlank() == true || partner?.name == null) {
            playVideoList(mediaItemList, playerUserAttributes, partner?.logoUrl)
        } else {
            playVideoList(mediaItemList, playerUserAttributes, partner.logoUrl)
        }
    }

    /**
     * Falls back to default PlayerUserAttributes and no partner logo, so playback still starts.
     */
    private fun onPlayerAttributesError(
        mediaItemList: List<MediaItem>,
        error: Throwable
    ) {
        Timber.e(error, "Failed to get list of default audio languages and partners list")
        playVideoList(mediaItemList)
    }

    /**
     * Logs the incoming player state and forwards video errors.
     */
    private fun onPlayerStateChanged(playerState: PlayerEvent) {
        Timber.d("Player state changed [$playerState]")

        // Only VideoError events are acted on; every other state is just logged.
        if (playerState is PlayerEvent.VideoError) {
            onPlaybackEvent(playerState.playerErrorType)
        }
    }

    /**
     * True when the player is not fullscreen and a page request listener is set.
     */
    private fun isPlayerMinimizedOrPresenter() =
        !discoveryPlayerView.isFullscreen() && pageRequestListener.isNotNull()

    private fun onUpNextCompleted() {
        // Stored first, so a later non-deep-linked playVideoQueue reads END_CARD through
        // resolveLoadSource.
        nextVideoRepository.setProgress(NextItemReason.END_CARD)

        if (isPlayerMinimizedOrPresenter()) {
            requestVideoPageLoad()
        } else {
            if (upNextEnabled) {
                discoveryPlayerView.playNext(ChangeSource.USER, NextItemReason.END_CARD)
            }
            if (autoPlay) {
                // Fetches the video that follows whatever is now current, after playNext may have
                // advanced it.
                fetchNextVideoFor(discoveryPlayerView.getCurrentItem())
            }
        }
    }

    private fun onVideoCompleted(playState: PlayNextState) {
        // Completions that will not advance to another item are ignored.
        if (playState.willPlayNextItem) {
            nextVideoRepository.setProgress(NextItemReason.CONTINUOUS)
            if (isPlayerMinimizedOrPresenter()) {
                requestVideoPageLoad()
            } else if (autoPlay) {
                // Builds an item from the repository's stored video to look up the one after it;
                // if none is stored, the fetch is skipped and logged.
                val mediaItem = nextVideoRepository.getVideo()?.buildPlaylistItem()
                fetchNextVideoFor(mediaItem)
            }
        }
    }

    private fun onPlaybackEvent(playbackEvent: DrmError) {
        // Only ResourceError10000 starts the login/purchase path; every other DRM error is ignored
        // here.
        when (playbackEvent) {
            is ResourceError.ResourceError10000 -> {
                playerErrorLoginSubject.onNext(true)
            }
            else -> Unit
        }
    }

    private fun onPlayerErrorLoginDismissed() {
        // Sending false lets distinctUntilChanged pass the next true, so a later error can open
        // the flow again.
        playerErrorLoginSubject.onNext(false)
    }

    /**
     * Requests a page load for the next video when its route is valid.
     */
    private fun requestVideoPageLoad() {
        // Requires the listener condition again and a Valid route; otherwise no request is sent.
        nextVideoRepository.getVideo()?.takeIf { isPlayerMinimizedOrPresenter() && it.route is RouteResult.Valid }?.let { video ->
            val pageRequest = (video.route as RouteResult.Valid).url
            val pageLoadRequest = PageLoadRequest(
                targetPage = pageRequest,
                pageLoadRequestContext = PageLoadRequestContext.VideoItemClick(VideoItemContext.from(video)),
                universalId = video.show?.alternateId ?: ""
            )
            pageRequestListener?.onPageRequest(pageLoadRequest)
        }
    }

    private fun showLoginFlow() {
        // Without initialized auth, no login is started.
        if (authFeature.initialized) {
            authFeature.login(
                discoveryPlayerView.context,
                StateMarker.Idle // login reads no mode; Idle is the marker's resting value
            )
        }
    }

    private fun subscribeToPurchase() {
        purchaseFeature.getStateStream()
            .skipWhile { true }
            .filter { false }
            .take(1L)
            .flatMapCompletable { retryPlaybackAfterPurchase() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onPurchaseRetrySucceeded() },
                { error -> onPurchaseRetryFailed(error) }
            )
            .addTo(disposables)
    }

    private fun retryPlaybackAfterPurchase(): Completable {
        // Any exception from markDownItem becomes onError, which ends in onPurchaseRetryFailed;
        // normal return completes.
        return Completable.create { completableEmitter ->
            runCatching { discoveryPlayerView.markDownItem() }
                .onFailure { error -> completableEmitter.onError(error) }
                .onSuccess { completableEmitter.onComplete() }
        }
    }

    private fun onPurchaseRetrySucceeded() {
        Timber.i("User purchase state is subscribed and video playback retry succeeded")
    }

    private fun onPurchaseRetryFailed(error: Throwable) {
        Timber.e(error, "User purchase state is subscribed but video playback retry failed")
    }

    /**
     * Next videos are loaded by mediaId on the io scheduler, and results are handled on the main
     * thread.
     */
    private fun fetchNextVideoFor(mediaItem: MediaItem?) {
        // Items with a Finished playback type have no next video to fetch
        val mediaItemToFetch = mediaItem?.takeIf {
            it.metadata?.videoStreamType != PlaybackStatus.Finished
        }

        val fetchNext = mediaItemToFetch?.let {
            nextVideoRepository.loadNextVideos(it.mediaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { nextVideo -> onNextVideoFetched(nextVideo) },
                    { error -> onNextVideoFetchFailed(it, error) }
                ).addTo(disposables)
        }

        // subscribe returns a non-null Disposable, so null here means the item was null or
        // Finished.
        if (fetchNext == null) {
            Timber.d("Fetching next video for [${mediaItem?.mediaId}] skipped")
        }
    }

    private fun onNextVideoFetched(nextVideo: Video) {
        // Subscribers see the video before it is appended to the player's queue.
        currentVideoSubject.onNext(nextVideo)
        discoveryPlayerView.addItem(nextVideo.buildPlaylistItem())
    }

    private fun onNextVideoFetchFailed(mediaItemToFetch: MediaItem, error: Throwable) {
        Timber.e(error, "Failed to fetch next video for [${mediaItemToFetch.mediaId}]")
    }

    /**
     * True between attachPlayer and unbindPlayer.
     */
    fun isLifecycleActive(): Boolean = lifecycleOwner.isNotNull()

    /**
     * Covers all four device orientations and maps each to the matching ActivityInfo portrait or
     * landscape constant.
     */
    private fun toOrientationValue(orientation: LunaOrientationListener.Orientation) = when (orientation) {
        is LunaOrientationListener.Orientation.PortraitOrientation.PortraitUp -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        is LunaOrientationListener.Orientation.PortraitOrientation.PortraitDown -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        is LunaOrientationListener.Orientation.LandscapeOrientation.LandscapeLeft -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        is LunaOrientationListener.Orientation.LandscapeOrientation.LandscapeRight -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }
}
