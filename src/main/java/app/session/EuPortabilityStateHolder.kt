package app.session

import account.EUPortabilityStatus
import io.reactivex.Observable
import io.reactivex.subjects.b_2

class EuPortabilityStateHolder {

    private val stateSubject: b_2<EUPortabilityStatus> = b_2.v0()

    /**
     * Callers receive it typed as Observable; emitting goes through updateState.
     */
    fun observeState(): Observable<EUPortabilityStatus> = stateSubject

    fun updateState(state: EUPortabilityStatus) = stateSubject.onNext(state)
}
