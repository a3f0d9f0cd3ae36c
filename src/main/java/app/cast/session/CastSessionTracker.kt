/*
 * Relays the listener's events onto the tracker's own subject between start and stop, so callers
 * subscribe to one stream that outlives restarts. start begins by calling stop, so repeated starts
 * do not register the listener or the relay twice.
 */
package app.cast.session

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CastSessionTracker(
    private val sessionManager: SessionManager,
    private val castSessionEventListener: CastSessionListener
) {

    private val _events = PublishSubject.create<CastSessionEvent>()
    fun getEvents(): Observable<CastSessionEvent> = _events
    private var subscription: Disposable? = null

    fun start() {
        stop()
        sessionManager.addSessionManagerListener(castSessionEventListener, CastSession::class.java)
        subscription = castSessionEventListener.getEvents().subscribe {
            _events.onNext(it)
        }
        // A session that is already connected when start runs produces Connected, because the
        // callbacks for its earlier start were never observed here.
        if (sessionManager.currentCastSession?.isConnected == true) {
            _events.onNext(CastSessionEvent.Connected)
        }
    }

    fun stop() {
        subscription?.dispose()
        sessionManager.removeSessionManagerListener(castSessionEventListener, CastSession::class.java)
    }
}
