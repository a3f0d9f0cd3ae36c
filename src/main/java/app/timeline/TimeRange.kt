/*
 * Holds a time span as a start in milliseconds plus a duration.
 */
package app.timeline

class TimeRange(val startTimeMs: Long, val duration: Long)
