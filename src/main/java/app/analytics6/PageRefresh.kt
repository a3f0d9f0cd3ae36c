/*
 * Event keyed page-refresh, holding the route and loading time values.
 */
package app.analytics6

data class PageRefresh(
	private val value: Map<String, String>,
)  : AnalyticsEvent(
	EventTag.PageRefreshTag.eventTag, value
) {

	override fun getValues(): Map<String, String> = value
}
