/*
 * Turns Cast remote media progress callbacks into an RxJava stream: each onProgressUpdated call
 * pushes a ProgressUpdate into a PublishSubject that observeProgress exposes. Since it is a
 * PublishSubject, subscribers only see updates sent after they subscribe.
 */
package app.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProgressUpdateListener : RemoteMediaClient.ProgressListener {
	private val progressSubject = PublishSubject.create<ProgressUpdate>()

	override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
		progressSubject.onNext(
			ProgressUpdate(
				progressMs = progressMs,
				durationMs = durationMs
			)
		)
	}

	fun observeProgress(): Observable<ProgressUpdate> = progressSubject

	/**
	 * Position and duration in milliseconds, compared field by field.
	 */
	class ProgressUpdate(
		val progressMs: Long,
		val durationMs: Long
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}

			if (other !is ProgressUpdate) {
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

		override fun toString(): String = "ProgressUpdate(progressMs=$progressMs, durationMs=$durationMs)"
	}
}
