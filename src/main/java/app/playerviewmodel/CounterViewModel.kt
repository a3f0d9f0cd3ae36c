/*
 * Keeps a counter in a state flow and raises it by one on each incrementCounter call, while
 * readers see only the read-only counterState.
 */
package app.playerviewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import watchstate.CounterState
import javax.inject.Inject

class CounterViewModel @Inject constructor() : ViewModel() {

    private val mutableCounterState = MutableStateFlow(CounterState())
    val counterState: StateFlow<CounterState> get() = mutableCounterState

    fun incrementCounter() {
        // update retries its lambda until its write wins, so concurrent calls never lose a step;
        // for example, 3 becomes 4.
        mutableCounterState.update {
            it.withCount(it.count + 1)
        }
    }
}
