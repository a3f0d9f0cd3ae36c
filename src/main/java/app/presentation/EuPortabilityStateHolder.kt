/*
 * Wraps the session-level state holder for presentation code. Reads use one observable captured at
 * construction, so every caller shares it, while writes are forwarded to updateState.
 */
package app.presentation

import account.PurchaseResult
import app.session.EuPortabilityStateHolder as EuPortabilityInMemoryDataSource
import io.reactivex.Observable

class EuPortabilityStateHolder(private val euPortabilityInMemoryDataSource: EuPortabilityInMemoryDataSource) {

    private val stateObservable: Observable<PurchaseResult> = euPortabilityInMemoryDataSource.observeState()

    fun observeState(): Observable<PurchaseResult> {
        return stateObservable
    }

    fun setState(state: PurchaseResult) {
        euPortabilityInMemoryDataSource.updateState(state)
    }
}
