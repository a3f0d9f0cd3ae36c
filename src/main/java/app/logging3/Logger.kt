/*
 * An abstract logger whose debug, info and error methods forward straight to the abstract log,
 * while isEnabled compares a level against minLevel.
 */
package app.logging3

abstract  class Logger(private var minLevel: LogLevel) {
  abstract fun log(
    level: LogLevel,
    msg: String,
  )

  fun debug(msg: String) = log(LogLevel.DEBUG, msg)
  fun error(msg: String) = log(LogLevel.ERROR, msg)
  fun info(msg: String) = log(LogLevel.INFO, msg)

  /**
   * The comparison is by ordinal, so with minLevel INFO the levels INFO and ERROR pass and DEBUG
   * does not.
   */
  fun isEnabled(lvl: LogLevel) = minLevel.ordinal <= lvl.ordinal
}
