/*
 * Defines the events RemoteMediaController emits from player state changes. Singleton objects
 * stand for events without data, while LoadingEvent, PlayingEvent and ProgressChangedEvent carry
 * data and compare by it, which lets distinctUntilChanged in the controller drop repeated
 * identical events.
 */
package app.cast

import com.google.android.gms.cast.AdBreakInfo as AdBreak

sealed class RemotePlayerEvent {
	class LoadingEvent(val contentId: String) : RemotePlayerEvent() {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}

			if (other !is LoadingEvent) {
				return false
			}

			return contentId == other.contentId
		}

		override fun hashCode(): Int = contentId.hashCode()

		override fun toString(): String = "Loading(contentId=$contentId)"
	}
	object BufferingEvent : RemotePlayerEvent()
	object PausedEvent : RemotePlayerEvent()
	/**
	 * Two PlayingEvents are equal when their ad break lists are equal under List equality.
	 */
	class PlayingEvent(val adBreaks: List<AdBreak>) : RemotePlayerEvent() {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}

			if (other !is PlayingEvent) {
				return false
			}

			return adBreaks == other.adBreaks
		}

		override fun hashCode(): Int = adBreaks.hashCode()

		override fun toString(): String = "Playing(adBreaks=$adBreaks)"
	}
	object IdleEvent : RemotePlayerEvent()
	object FinishedEvent : RemotePlayerEvent()
	/**
	 * Two ticks with the same position and duration are equal, so the controller's
	 * distinctUntilChanged suppresses the second.
	 */
	class ProgressChangedEvent(val progressMs: Long, val durationMs: Long) : RemotePlayerEvent() {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}

			if (other !is ProgressChangedEvent) {
				return false
			}

			if (progressMs != other.progressMs) {
				return false
			}

			return durationMs == other.durationMs
		}

		override fun hashCode(): Int {
			var result = progressMs.hashCode()

			result = 31 * result + durationMs.hashCode()
			return result
		}

		override fun toString(): String = "ProgressChanged(progressMs=$progressMs, durationMs=$durationMs)"
	}
	object ErrorEvent : RemotePlayerEvent()
}
