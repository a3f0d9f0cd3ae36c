/*
 * Event keyed PiPEnter whose values default to an empty map.
 */
package app.analytics6

data class PiPEnter(
	private val value: Map<String, String> = mutableMapOf(),
) : AnalyticsEvent(
	EventTag.PiPEnterTag.eventTag, value
) {
	override fun getValues(): Map<String, String> = value
}
