/*
 * A sealed placeholder for film or race entries; each subclass passes its own start string up as
 * the shared date.
 */
package app.state4

sealed class ComingSoonPlaceholder(val date: String) {
  data class ComingSoonFilmPlaceholder(val earliestPlayableStart: String) : ComingSoonPlaceholder(earliestPlayableStart)
  data class ComingSoonRacePlaceholder(val scheduledStartDate: String) : ComingSoonPlaceholder(scheduledStartDate)
}
