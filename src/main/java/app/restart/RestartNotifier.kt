package app.restart

/**
 * Remembers whether the last launch was a restart the user should be told about.
 */
class RestartNotifier {
    var restartNotificationPending: Boolean = false
        private set

    fun notifyRestart(value: Boolean) {
        restartNotificationPending = value
    }
}
