/*
 * Event keyed page-load-error; the factory builds it with an empty map.
 */
package app.analytics6

data class PageLoadError
	(

	private val value: Map<String, String>,

	) : AnalyticsEvent(
	EventTag.PageLoadErrorTag.eventTag, value
) {

	override fun getValues(): Map<String, String> = value
}
