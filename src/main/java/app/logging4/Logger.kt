/*
 * Filters messages against a threshold before passing them to a subclass's write. A message goes
 * through only when its level is at or above the configured level. logLazy checks first, so its
 * lambda runs only when the message will be written.
 */
package app.logging4

internal abstract class Logger constructor(
    private var level: LogLevel
) {
    private fun isLoggable(lvl: LogLevel): Boolean {
        // Enum comparison follows declaration order; for example, threshold INFO passes ERROR but
        // blocks DEBUG.
        return level <= lvl
    }

    private fun emit(lvl: LogLevel, msg: String) {
        if (isLoggable (lvl)) {
            write(lvl, msg)
        }
    }

    abstract fun write(lvl: LogLevel, msg: String)

    fun debug(msg: String) {
        emit(LogLevel.DEBUG, msg)
    }

    fun error(msg: String) {
        emit(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        emit(LogLevel.INFO, msg)
    }

    fun isEnabled(lvl: LogLevel): Boolean {
        return level <= lvl
    }

    fun logLazy(lvl: LogLevel, msg: () -> String) {
        if (isEnabled(lvl)) {
            emit(lvl, msg())
        }
    }
}
