package inputmode

/**
 * The kind of input in use, stored as a plain integer: touch or keyboard.
 */
@JvmInline
value class InputMode private constructor(private val value: Int) {
    companion object {
        /**
         * The private constructor means these two are the only instances.
         */
        private val TOUCH    = InputMode(1)
        private val KEYBOARD = InputMode(2)

        fun touch()    = TOUCH
        fun keyboard() = KEYBOARD
    }

    override fun toString(): String = when (this) {
        TOUCH    -> "Touch"
        KEYBOARD -> "Keyboard"
        else     -> "Error"
    }
}
