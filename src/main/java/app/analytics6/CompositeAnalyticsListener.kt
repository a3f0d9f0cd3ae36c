package app.analytics6

class CompositeAnalyticsListener(
	private val plugins: List<AnalyticsListener2>,
) : AnalyticsListener2 {
	override fun onEvent(
		event: AnalyticsEvent,
		fragment: RaceTabFragment?,
	) {
		ut0.a_2.a.a(event.toString())
		// Plugins run in list order, and an exception stops the remaining ones.
		plugins.forEach { it.onEvent(event, fragment) }
	}
}
