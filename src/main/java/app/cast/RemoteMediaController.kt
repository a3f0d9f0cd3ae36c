/*
 * Bridges a Cast session's remote media client to RxJava streams of RemotePlayerStatus and
 * RemotePlayerEvent values. start wires subscriptions into one CompositeDisposable and registers
 * the status and progress listeners with the current session; stop, and every start, first clears
 * them and unregisters the listeners. Status callbacks are mapped to events by player state, while
 * progress ticks feed position and duration subjects that combine into ProgressChangedEvent.
 * currentContentId and videoCompleted carry state between callbacks so that a new load after a
 * near-end finish also emits IdleEvent.
 */
package app.cast

import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.MediaStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import logging.Logger
import java.util.concurrent.TimeUnit

class RemoteMediaController(
	private val sessionManager: SessionManager,
	private val remoteMediaClientListener: RemotePlayerStatusListener,
	private val remotePlayerProgressListener: ProgressUpdateListener
) {
	/**
	 * Position in ms, fed both by progress callbacks and by the one-second ticker below.
	 */
	private val positionSubject = PublishSubject.create<Long>()
	private val durationSubject = PublishSubject.create<Long>()

	private val remotePlayerEventSubject = PublishSubject.create<RemotePlayerEvent>()
	private val remotePlayerStatusSubject = PublishSubject.create<RemotePlayerStatus>()

	private val disposables = CompositeDisposable()

	private var currentContentId: String? = null
	/**
	 * Set when a progress tick taken while not playing lands within two seconds of the end; reset
	 * in handleLoading.
	 */
	private var videoCompleted = false

	fun start() {
		// Clears earlier subscriptions and listeners, so calling start twice does not register
		// anything twice.
		unregisterListeners()

		remoteMediaClientListener
			.observeStatus()
			.subscribeBy(onNext = ::onRemotePlayerStatusChanged)
			.addTo(disposables)

		// combineLatest emits only after both position and duration have emitted once, then again
		// on each new value of either.
		Observable
			.combineLatest(
				positionSubject,
				durationSubject,
				combinePositionAndDuration()
			)
			.subscribe { (progressMs, durationMs) ->
				remotePlayerEventSubject.onNext(
					RemotePlayerEvent.ProgressChangedEvent(
						progressMs = progressMs,
						durationMs = durationMs
					)
				)
			}
			.addTo(disposables)

		remotePlayerProgressListener
			.observeProgress()
			.subscribe { progress ->
				positionSubject.onNext(progress.progressMs)

				// Duration and the near-end check are updated only while the remote player is not
				// playing; negative durations are never pushed.
				if (!isRemotePlaying()) {
					if (progress.durationMs >= 0L) {
						durationSubject.onNext(progress.durationMs)
					}

					// Example: duration 60000 and progress 58500 gives 58500 >= 58000, so the
					// video counts as completed.
					if (progress.durationMs >= 0L && isNearEnd(progress.progressMs, progress.durationMs)) {
						videoCompleted = true
					}
				}
			}.addTo(disposables)

		// While playing remotely, advance the first position by one second per tick
		positionSubject
			.filter { it > 0 }
			.take(1)
			.filter { isRemotePlaying() }
			.switchMap { firstPositionMs ->
				Observable.interval(1L, TimeUnit.SECONDS)
					.map { secondsElapsed ->
						firstPositionMs + (secondsElapsed * 1000)
					}
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { position ->
				positionSubject.onNext(position)
			}
			.addTo(disposables)

		// With no current session or client, these registration calls do nothing.
		sessionManager
			.currentCastSession
			?.remoteMediaClient
			?.registerCallback(remoteMediaClientListener)

		Logger.logDebug("Registered RemoteMediaClient StatusListener")

		// Requests progress callbacks about once per second.
		sessionManager
			.currentCastSession
			?.remoteMediaClient
			?.addProgressListener(
				remotePlayerProgressListener,
				TimeUnit.SECONDS.toMillis(1)
			)

		// Periodically log the remote player state
		Observable.interval(3000L, 4000L, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				sessionManager.currentCastSession
					?.remoteMediaClient
					?.let {
						Logger.logDebug("VideoPlayer Interval, state ${it.playerState} - ${it.approximateStreamPosition}")
					}
			}
			.addTo(disposables)
	}

	fun stop() {
		unregisterListeners()
	}

	private fun unregisterListeners() {
		// clear disposes the subscriptions but keeps the container usable for the next start.
		disposables.clear()

		Logger.logDebug("Unregistered RemoteMediaClient StatusListener")

		sessionManager
			.currentCastSession
			?.remoteMediaClient
			?.unregisterCallback(remoteMediaClientListener)

		sessionManager
			.currentCastSession
			?.remoteMediaClient
			?.removeProgressListener(remotePlayerProgressListener)
	}

	fun observeRemoteEvents(): Observable<RemotePlayerEvent> {
		// distinctUntilChanged drops consecutive events that are equal, so a repeated singleton or
		// an equal data event is emitted once.
		return remotePlayerEventSubject.distinctUntilChanged()
	}

	fun observeStatus(): Observable<RemotePlayerStatus> {
		return remotePlayerStatusSubject
	}

	private fun onRemotePlayerStatusChanged(status: RemotePlayerStatus) {
		val remoteMediaClient = sessionManager
			.currentCastSession
			?.remoteMediaClient

		// Status changes that arrive with no remote client available are dropped without being
		// forwarded.
		if (remoteMediaClient == null) {
			return
		}

		remotePlayerStatusSubject.onNext(status)

		Logger.logDebug("VideoPlayer- OnRemotePlayerStatusChanged - $status")

		// Every status is forwarded, but only GeneralStatus is turned into player events.
		when (status) {
			RemotePlayerStatus.GeneralStatus -> {
				Logger.logDebug("VideoPlayer StatusUpdated - ${remoteMediaClient.playerState} - ${remoteMediaClient.approximateStreamPosition}")

				when (remoteMediaClient.playerState) {
					MediaStatus.PLAYER_STATE_LOADING -> {
						// Missing media info gives an empty content id, which still counts as a
						// change when the current id differs.
						val newContentId = remoteMediaClient.mediaInfo?.contentId.orEmpty()

						Logger.logDebug("VideoPlayer- PLAYER_STATE_LOADING - newContentId: $newContentId currentContentId: $currentContentId")

						handleLoading(newContentId)
					}
					MediaStatus.PLAYER_STATE_BUFFERING -> {
						remotePlayerEventSubject.onNext(RemotePlayerEvent.BufferingEvent)
					}
					MediaStatus.PLAYER_STATE_PAUSED -> {
						remotePlayerEventSubject.onNext(RemotePlayerEvent.PausedEvent)
					}
					MediaStatus.PLAYER_STATE_PLAYING -> {
						val remoteAdBreaks = remoteMediaClient.mediaInfo?.adBreaks.orEmpty()

						remotePlayerEventSubject.onNext(RemotePlayerEvent.PlayingEvent(remoteAdBreaks))

						Logger.logDebug("VideoPlayer- PLAYER_STATE_PLAYING - remoteAdBreaks: ${remoteAdBreaks.size}")

						remoteAdBreaks.forEach { adBreak ->
							Logger.logDebug("VideoPlayer- AdBreak id: ${adBreak.id}, pos: ${adBreak.playbackPositionInMs}, duration: ${adBreak.durationInMs}")
						}
					}
					MediaStatus.PLAYER_STATE_IDLE -> {
						// IDLE_REASON_NONE forgets the current id, so loading the same content
						// again emits LoadingEvent again; other idle reasons emit nothing.
						when (remoteMediaClient.idleReason) {
							MediaStatus.IDLE_REASON_NONE -> {
								currentContentId = null
							}
							MediaStatus.IDLE_REASON_ERROR -> {
								Logger.logDebug("VideoPlayer- Cast receiver error.")
								remotePlayerEventSubject.onNext(RemotePlayerEvent.ErrorEvent)
							}
							MediaStatus.IDLE_REASON_FINISHED -> {
								remotePlayerEventSubject.onNext(RemotePlayerEvent.IdleEvent)
								// IdleEvent is sent before FinishedEvent when playback finishes.
								remotePlayerEventSubject.onNext(RemotePlayerEvent.FinishedEvent)
							}
						}
					}
				}
			}
			else -> Unit
		}
	}

	private fun handleLoading(newContentId: String) {
		Logger.logDebug("VideoPlayer- onStateLoading newContentId: $newContentId videoCompleted: $videoCompleted")

		// Repeated LOADING states for the same content emit nothing; example: if video A ended
		// near its end and B loads, subscribers get IdleEvent then LoadingEvent(B).
		if (currentContentId != newContentId) {
			if (videoCompleted) {
				videoCompleted = false
				remotePlayerEventSubject.onNext(RemotePlayerEvent.IdleEvent)
			}

			currentContentId = newContentId

			remotePlayerEventSubject.onNext(RemotePlayerEvent.LoadingEvent(contentId = newContentId))
		}
	}

	private fun combinePositionAndDuration(): BiFunction<Long, Long, Pair<Long, Long>> {
		return BiFunction { progressMs, durationMs ->
			progressMs to durationMs
		}
	}

	private fun isRemotePlaying(): Boolean {
		return sessionManager
			.currentCastSession
			?.remoteMediaClient
			?.isPlaying ?: false
	}

	/**
	 * Example: with duration 10000 any progress from 8000 up counts; progress 0 never counts, even
	 * when the duration is 2000 or less.
	 */
	private fun isNearEnd(progressMs: Long, durationMs: Long): Boolean {
		return progressMs > 0 && progressMs >= (durationMs - 2000)
	}
}
