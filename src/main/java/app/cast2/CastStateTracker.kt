package app.cast2

import com.google.android.gms.cast.framework.CastContext as b_2
import com.google.android.gms.cast.framework.CastStateListener as f_2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject as a_2

/**
 * The observer handed to the context in init is kept as a field.
 */
class CastStateTracker(
    private val castContext: b_2
) {
    private val observer = CastStateObserver()
    private val stateSubject = a_2.create<CastState>()

    init {
        castContext.addCastStateListener(observer)
    }

    fun observeStates(): Observable<CastState> {
        return stateSubject.hide();
    }

    /**
     * Must receive the same observer instance that was passed in init.
     */
    fun release() {
        castContext.removeCastStateListener(observer)
    }

    inner class CastStateObserver : f_2 {
        /**
         * Every incoming state code is mapped and emitted, including codes that map to
         * UnknownState.
         */
        override fun onCastStateChanged(state: Int) {
            val castState = CastStateMapper.toCastState(state)
            stateSubject.onNext(castState)
        }
    }
}
