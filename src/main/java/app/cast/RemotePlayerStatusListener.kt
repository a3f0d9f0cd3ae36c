/*
 * Adapts RemoteMediaClient callbacks to a stream: each overridden callback logs its name and
 * pushes the matching RemotePlayerStatus object into one PublishSubject, exposed by observeStatus.
 * The callbacks carry no data, so subscribers read details from the client itself, as
 * RemoteMediaController does on GeneralStatus.
 */
package app.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import logging.Logger

class RemotePlayerStatusListener : RemoteMediaClient.Callback() {
	private val statusSubject = PublishSubject.create<RemotePlayerStatus>()

	override fun onAdBreakStatusUpdated() {
		Logger.logDebug("onAdBreakStatusUpdated")
		statusSubject.onNext(RemotePlayerStatus.AdBreakStatus)
	}

	override fun onMetadataUpdated() {
		Logger.logDebug("onMetadataUpdated")
		statusSubject.onNext(RemotePlayerStatus.MetadataStatus)
	}

	override fun onPreloadStatusUpdated() {
		Logger.logDebug("onPreloadStatusUpdated")
		statusSubject.onNext(RemotePlayerStatus.PreloadStatus)
	}

	override fun onQueueStatusUpdated() {
		Logger.logDebug("OnQueueStatusUpdated")
		statusSubject.onNext(RemotePlayerStatus.QueueStatus)
	}

	override fun onSendingRemoteMediaRequest() {
		Logger.logDebug("onSendingRemoteMediaRequest")
		statusSubject.onNext(RemotePlayerStatus.SendingRequestStatus)
	}

	override fun onStatusUpdated() {
		Logger.logDebug("onStatusUpdated")
		statusSubject.onNext(RemotePlayerStatus.GeneralStatus)
	}

	/**
	 * Subscribers receive only statuses emitted after they subscribe.
	 */
	fun observeStatus(): Observable<RemotePlayerStatus> = statusSubject
}
