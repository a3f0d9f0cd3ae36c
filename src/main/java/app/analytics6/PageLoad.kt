/*
 * Page load event keyed page-load; getValues returns its constructor map.
 */
package app.analytics6

data class PageLoad
	(
	private val value: Map<String, String>,

	) : AnalyticsEvent(
	EventTag.PageLoadTag.eventTag, value
) {

	override fun getValues(): Map<String, String> = value
}
