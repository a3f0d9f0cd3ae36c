/*
 * Analytics event contract of a name and attributes, logged through an optional TrackerLogger,
 * where null skips logging.
 */
package app.analytics4

import analytics.AnalyticsHolder
import analytics.TrackerLogger

interface Event {
  val name: String
  fun log(listener: TrackerLogger? = AnalyticsHolder.defaultLogger()) {
    listener?.log(this)
  }
  val attributes: Map<String, Any>
}
