/*
 * Event keyed tab-page-load, holding route and loading time values.
 */
package app.analytics6

data class TabPageLoad(

	private val value: Map<String, String> = mutableMapOf(),

	) : AnalyticsEvent(
	EventTag.TabPageLoadTag.eventTag, value
) {

	override fun getValues(): Map<String, String> = value
}
