/*
 * Event built with the page-load tag, like PageLoad; values default to an empty map.
 */
package app.analytics6

data class PageShown(

	private val value: Map<String, String> = mutableMapOf(),

	) : AnalyticsEvent(
	EventTag.PageLoadTag.eventTag, value
) {
	
	override fun getValues(): Map<String, String> = value

}
