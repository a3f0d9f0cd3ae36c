package inputmode

/**
 * A readable and settable current input mode.
 */
interface InputModeSource {
    var value: InputMode
}
