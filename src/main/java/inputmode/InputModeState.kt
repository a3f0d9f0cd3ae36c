/*
 * Keeps the input mode in Compose observable state, and ignores any assignment that the validator
 * rejects.
 */
package inputmode

import androidx.compose.runtime.mutableStateOf

// Holds the current input mode as observable state.
class InputModeState(
    initialValue: InputMode,
    private val validator: (InputMode) -> Boolean,
) : InputModeSource {

    private val state = mutableStateOf(initialValue)

    override var value: InputMode
        get() = state.value
        set(value) {
            // A rejected value is dropped, so the previous mode stays.
            if (validator(value)) state.value = value
        }
}
