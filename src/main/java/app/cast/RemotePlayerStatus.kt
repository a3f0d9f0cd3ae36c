/*
 * Names which RemoteMediaClient callback fired; only GeneralStatus drives the controller's player
 * events.
 */
package app.cast

sealed class RemotePlayerStatus {
	object PreloadStatus : RemotePlayerStatus()
	object SendingRequestStatus : RemotePlayerStatus()
	object MetadataStatus : RemotePlayerStatus()
	object QueueStatus : RemotePlayerStatus()
	object AdBreakStatus : RemotePlayerStatus()
	object GeneralStatus : RemotePlayerStatus()
}
