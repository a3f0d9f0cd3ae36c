/*
 * Turns a completion status into a PurchaseResult, stores it in the EU portability state holder,
 * and then signals completion observers.
 */
package page.viewmodel

import account.PurchaseResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.presentation.EuPortabilityStateHolder

class EuPortabilityViewModel(
    private val euPortabilityRepository: EuPortabilityStateHolder
) : ViewModel() {

    val completion = MutableLiveData<Unit>()

    /**
     * Only Completed and Cancelled change the state; any other status is ignored, and completion
     * is not signalled.
     */
    fun onStatusChanged(status: CompletionState) {
        when (status) {
            is CompletionState.Completed -> {
                updateState(PurchaseResult.Confirmed)
            }
            is CompletionState.Cancelled -> {
                updateState(PurchaseResult.WebFailure)
            }
            else -> Unit
        }
    }

    fun updateState(state: PurchaseResult) {
        euPortabilityRepository.setState(state)
        // Posted after the state is stored, so observers see the new value; setting value must
        // happen on the main thread.
        completion.value = Unit
    }
}
