/*
 * Turns Cast framework session callbacks into CastSessionEvent values on a PublishSubject, so
 * subscribers see only events emitted after they subscribe. onSessionEnding stores the session's
 * playback position in a field, and so does a resume failure with reason 1 or 2. onSessionEnded
 * attaches that stored value to Ended and then clears it, so it cannot carry over into the next
 * session.
 */
package app.cast.session

import app.cast7.PlaybackPosition
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CastSessionListener : SessionManagerListener<CastSession> {

    private val _events = PublishSubject.create<CastSessionEvent>()
    fun getEvents(): Observable<CastSessionEvent> = _events
    private var interruptedContentType: PlaybackPosition? = null

    override fun onSessionStarting(session: CastSession) {
        _events.onNext(CastSessionEvent.Starting)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        _events.onNext(CastSessionEvent.Resumed)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        _events.onNext(CastSessionEvent.StartFailed)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        // Falls back to an empty string when the session has no device or the device has no
        // friendly name.
        _events.onNext(CastSessionEvent.Started(session.castDevice?.friendlyName ?: ""))
    }

    override fun onSessionEnding(session: CastSession) {
        interruptedContentType = session.interruptedContentTypeOf()
        // Emitted as Ending; Resuming comes from onSessionResumeStarted instead.
        _events.onNext(CastSessionEvent.Ending)
    }

    override fun onSessionResumeFailed(session: CastSession, reason: Int) {
        // Only reason codes 1 and 2 keep track of what was playing
        when (reason) {
            1,
            2 -> {
                interruptedContentType = session.interruptedContentTypeOf()
            }
        }
        _events.onNext(CastSessionEvent.ResumeFailed)
    }

    override fun onSessionEnded(session: CastSession, reason: Int) {
        // Emits before clearing the field so that Ended carries the stored position. A session
        // that ends without a prior capture reports Idle.
        _events.onNext(CastSessionEvent.Ended(interruptedContentType ?: PlaybackPosition.Idle))
        interruptedContentType = null
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        // A suspension is reported as Ending as well, but unlike onSessionEnding it stores no
        // position.
        _events.onNext(CastSessionEvent.Ending)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        _events.onNext(CastSessionEvent.Resuming)
    }
}
