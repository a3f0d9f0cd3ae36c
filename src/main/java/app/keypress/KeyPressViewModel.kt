/*
 * Relays key presses to observers. onKeyPress launches a coroutine in viewModelScope that emits
 * the code, wrapped as KeyPress and paired with its KeyEvent, on a shared flow that collectors
 * read through keyPressFlow.
 */
package app.keypress

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

public class KeyPressViewModel : ViewModel() {
    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and a press is dropped if nothing is collecting.
     */
    private val keyPressEvents: MutableSharedFlow<Pair<KeyPress, KeyEvent>> = MutableSharedFlow()
    public val keyPressFlow: SharedFlow<Pair<KeyPress, KeyEvent>> = keyPressEvents

    public fun onKeyPress(code: Int, event: KeyEvent): Job = viewModelScope.launch {
        keyPressEvents.emit(KeyPress(code) to event)
    }
}
