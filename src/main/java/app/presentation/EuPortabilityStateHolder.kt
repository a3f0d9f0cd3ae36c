package app.presentation

import account.PurchaseResult
import app.session.EuPortabilityStateHolder as EuPortabilityInMemoryDataSource
import io.reactivex.Observable as s_2

class EuPortabilityStateHolder(private val euPortabilityInMemoryDataSource: EuPortabilityInMemoryDataSource) {

    /**
     * The observable is taken once at construction, so every observeState caller gets this same
     * instance.
     */
    private val stateObservable: s_2<PurchaseResult> = euPortabilityInMemoryDataSource.observeState()

    fun observeState(): s_2<PurchaseResult> {
        return stateObservable
    }

    fun setState(state: PurchaseResult) {
        euPortabilityInMemoryDataSource.updateState(state)
    }
}
