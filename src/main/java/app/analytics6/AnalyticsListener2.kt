package app.analytics6

/**
 * Declared as a fun interface, so a lambda can serve as a listener.
 */
fun interface AnalyticsListener2 {
	fun onEvent(
		event: AnalyticsEvent,
		fragment: RaceTabFragment?,
	)
}
