package app.state3

/**
 * Process-wide on/off flag, enabled by default.
 */
object AppState {

    private var enabled = true

    fun isDisabled() = !enabled

    fun isEnabled() = enabled

    /**
     * Returns the same value as isEnabled; isDisabled is its inverse.
     */
    fun isActive() = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
