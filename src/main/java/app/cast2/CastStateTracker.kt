/*
 * Registers a listener on CastContext as soon as it is built and republishes each framework state
 * change, mapped to CastState, through a BehaviorSubject. A new subscriber gets the latest state
 * first. Until the first callback arrives the subject holds no value, so subscribers receive
 * nothing. release() must be called to unregister the listener.
 */
package app.cast2

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CastStateTracker(
    private val castContext: CastContext
) {
    private val observer = CastStateObserver()
    private val stateSubject = BehaviorSubject.create<CastState>()

    init {
        castContext.addCastStateListener(observer)
    }

    fun observeStates(): Observable<CastState> {
        // hide() stops callers from casting back to the subject and pushing their own states.
        return stateSubject.hide();
    }

    /**
     * Only unregisters the listener; the subject is not completed, so existing subscribers stay
     * subscribed but get no further states.
     */
    fun release() {
        castContext.removeCastStateListener(observer)
    }

    inner class CastStateObserver : CastStateListener {
        override fun onCastStateChanged(state: Int) {
            val castState = CastStateMapper.toCastState(state)
            stateSubject.onNext(castState)
        }
    }
}
