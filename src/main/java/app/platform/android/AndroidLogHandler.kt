/*
 * Forwards java.util.logging records to AndroidLogger with their logger name, mapped priority,
 * message and throwable; close and flush do nothing.
 */
package app.platform.android

import java.util.logging.Handler
import java.util.logging.LogRecord

object AndroidLogHandler : Handler() {
  override fun close() = Unit
  override fun flush() = Unit
  override fun publish(record: LogRecord) = AndroidLogger.log(
    loggerTag = record.loggerName,
    level = LogPriority.of(record),
    message = record.message,
    thrown = record.thrown
  )
}
