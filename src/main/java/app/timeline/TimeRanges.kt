/*
 * Copies each range's start time, in list order, into a primitive array.
 */
package app.timeline

fun List<TimeRange>.toStartTimes(): LongArray = map(TimeRange::startTimeMs).toLongArray()
