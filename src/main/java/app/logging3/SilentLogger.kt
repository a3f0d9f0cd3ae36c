/*
 * A Logger whose log discards every message; its minimum level is ERROR, so isEnabled returns true
 * only for ERROR.
 */
package app.logging3

class SilentLogger : Logger(LogLevel.ERROR) {
  override fun log(
    level: LogLevel,
    msg: String,
  ) {
  }
}
