package app.session

import account.PurchaseResult as EUPortabilityStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject as b_2

class EuPortabilityStateHolder {

    private val stateSubject: b_2<EUPortabilityStatus> = b_2.create()

    /**
     * Callers receive it typed as Observable; emitting goes through updateState.
     */
    fun observeState(): Observable<EUPortabilityStatus> = stateSubject

    fun updateState(state: EUPortabilityStatus) = stateSubject.onNext(state)
}
