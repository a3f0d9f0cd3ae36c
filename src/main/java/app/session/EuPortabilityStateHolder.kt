/*
 * Relays portability status updates through a PublishSubject, so subscribers see only states
 * pushed after they subscribe, not any earlier one.
 */
package app.session

import account.PurchaseResult as EUPortabilityStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EuPortabilityStateHolder {

    private val stateSubject: PublishSubject<EUPortabilityStatus> = PublishSubject.create()

    fun observeState(): Observable<EUPortabilityStatus> = stateSubject

    fun updateState(state: EUPortabilityStatus) = stateSubject.onNext(state)
}
