/*
 * Resolves a media item through an optional ad service and optional URL provider, then reports the
 * outcome: resolved items on mediaItems, ad results on adStates, and player and analytics events
 * on the injected holders. loadMediaItem picks one path per call. Only the service path is
 * asynchronous: it resolves on the io scheduler and delivers on the main thread. mediaItems is a
 * PublishSubject shared by every load, so a subscriber sees only items emitted after it
 * subscribes.
 */
package app.playback2

import app.identity.IdGenerator
import app.media.MediaItem as MediaItem2
import app.media.PlayerItemDrm
import app.playback.DisposableUtils
import app.player2.BehaviorStateHolder
import app.player2.EventSubject
import com.veltavo.errors.resolverErrorMapper
import io.reactivex.Observable
import io.reactivex.Single
import quarano.QuaraNoResult
import quarano.QuaraNoSource
import network.StreamNetworkPolicy
import playback.PlaybackUrlProvider
import player.model.PlaybackStatus
import player.model.PlayerEvent
import player.model.VideoEvent
import resolver.ResolverNetworkError

class PlaybackSourceImpl(
    private val playerStateObservable: BehaviorStateHolder<PlayerEvent>,
    val analyticsObservable: EventSubject<VideoEvent>,
    private val playbackSessionIdProvider: IdGenerator,
    private val streamOverMobileUseCase: StreamNetworkPolicy,
) : PlaybackSource {

    /**
     * Ad results for every load are published here, including the network-restriction error that
     * never reaches the player.
     */
    private val adStateSubject = EventSubject<QuaraNoResult>()
    private val mediaItemSubject: io.reactivex.subjects.PublishSubject<MediaItem2> = io.reactivex.subjects.PublishSubject.create()

    override val adStates: Observable<QuaraNoResult> =
        adStateSubject
            .getObservable()

    override val mediaItems: Observable<MediaItem2> =
        mediaItemSubject

    /**
     * Without a URL provider, this asks the service directly with null plugin data. With one, it
     * takes only the first stream-URL emission and passes it to the service. If the provider
     * completes without emitting, firstOrError fails and the load ends in handleError.
     */
    private fun resolveServiceSource(
        service: QuaraNoSource,
        sourceMediaItem: MediaItem2,
        adTechPlugin: PlaybackUrlProvider<*>?,
    ): Single<QuaraNoResult> {
        return if (adTechPlugin == null) {
            service.fetchPluginResult(sourceMediaItem, null)
        } else {
            adTechPlugin.getStreamUrl(
                isLiveStream = sourceMediaItem.metadata?.videoStreamType == PlaybackStatus.Finished,
                videoId = sourceMediaItem.mediaId,
                playbackSessionId = playbackSessionIdProvider.getCache(),
            )
                .firstOrError()
                .flatMap { wisteriaProperties ->
                    service.fetchPluginResult(sourceMediaItem, wisteriaProperties)
                }
        }
    }

    override fun loadMediaItem(
        mediaItem: MediaItem2?,
        service: QuaraNoSource?,
        serverSideAdPlugin: PlaybackUrlProvider<*>?,
    ): io.reactivex.disposables.Disposable {
        // Generated on every call, but only the service branch uses it.
        val sessionId = playbackSessionIdProvider.generateId()
        // Branch order matters: a null item wins over the streaming restriction, and the
        // restriction wins over a missing service.
        return when {
            mediaItem == null -> emptyDisposable()
            streamOverMobileUseCase.isStreamingRestricted() -> emitUnavailableAdState()
            service == null -> passThroughWithoutAds(mediaItem)
            else -> {
                // Published before the async chain starts, so the start event comes ahead of
                // Buffering or VideoError for this load.
                playerStateObservable.publish(PlayerEvent.ContentResolveStart(mediaItem, sessionId))
                resolveServiceSource(service, mediaItem, serverSideAdPlugin)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // Runs for any result, so Buffering is published even when the result is
                        // an Error and VideoError follows it.
                        playerStateObservable.publish(PlayerEvent.Buffering)
                    }
                    .subscribe(
                        { adState -> dispatchAdResult(mediaItem, adState) },
                        { e -> handleError(e) },
                    )
            }
        }
    }

    private fun dispatchAdResult(
        mediaItem: MediaItem2,
        result: QuaraNoResult,
    ) {
        when (result) {
            is QuaraNoResult.Success -> handleAdSuccess(mediaItem, result)
            is QuaraNoResult.Error -> handleAdError(result)
        }
    }

    private fun handleError(e: Throwable) {
        // Listeners get the error on adStates and as a VideoError; mediaItems, shared by every
        // load, stays open for the next one.
        handleAdError(QuaraNoResult.Error(throwable = e))
    }

    private fun handleAdSuccess(
        sourceMediaItem: MediaItem2,
        resolvedState: QuaraNoResult.Success,
    ) {
        // Published before either item path, so ad listeners hear of the success even when no
        // resolved item comes back.
        adStateSubject.publish(resolvedState)
        val enrichedPlayerItem = resolvedState.item
        if (enrichedPlayerItem == null) {
            emitFallbackItem(sourceMediaItem)
            return
        }

        // Keeps the source item's playbackId and uses an empty PlayerItemDrm when the resolved
        // item has no DRM info.
        val mediaItem = DisposableUtils.toMediaItem(
            enrichedPlayerItem,
            resolvedState.pluginData,
            enrichedPlayerItem.drmInfo ?: PlayerItemDrm(),
            sourceMediaItem.playbackId,
        )
        mediaItemSubject.onNext(mediaItem)
        analyticsObservable.publish(VideoEvent.MediaItemLoaded(mediaItem))
    }

    private fun handleAdError(resolvedState: QuaraNoResult.Error) {
        adStateSubject.publish(resolvedState)
        // A null throwable leaves message [null] in the text and gives the exception no cause.
        val error = Exception(
            "Failed to resolve content " +
                "errorCode [${resolvedState.status}] " +
                "message [${resolvedState.throwable?.message}] " +
                "status [${resolvedState.apiErrorCode}]",
            resolvedState.throwable,
        )

        // A failed load emits nothing on mediaItems, so the player learns of it only through this
        // event.
        playerStateObservable.publish(
            PlayerEvent.VideoError(
                resolverErrorMapper(resolvedState),
                error,
                error.message,
            ),
        )
    }

    /**
     * Emits the unresolved item unchanged, both when the service returns no item and when there is
     * no service.
     */
    private fun emitFallbackItem(sourceMediaItem: MediaItem2) {
        analyticsObservable.publish(VideoEvent.MediaItemLoaded(sourceMediaItem))
        mediaItemSubject.onNext(sourceMediaItem)
    }

    private fun passThroughWithoutAds(sourceMediaItem: MediaItem2): io.reactivex.disposables.Disposable {
        emitFallbackItem(sourceMediaItem)
        return emptyDisposable()
    }

    /**
     * Publishes only an ad-state error, with no player event and no item.
     */
    private fun emitUnavailableAdState(): io.reactivex.disposables.Disposable {
        adStateSubject.publish(
            QuaraNoResult.Error(
                throwable = ResolverNetworkError(),
            ),
        )
        return emptyDisposable()
    }

    /**
     * Nothing runs in the background on these paths, so there is nothing to cancel.
     */
    private fun emptyDisposable(): io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.empty()
}
