/*
 * Threshold NONE blocks DEBUG, INFO and ERROR, and write discards anything else.
 */
package app.logging4

internal class NoOpLogger : Logger(LogLevel.NONE) {
    override fun write(lvl: LogLevel, msg: String) {
    }
}
