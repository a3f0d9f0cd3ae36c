/*
 * Event keyed PiPExit whose values default to an empty map.
 */
package app.analytics6

data class PiPExit(
	
	private val value: Map<String, String> = mutableMapOf(),

	) : AnalyticsEvent(
	EventTag.PiPExitTag.eventTag, value
) {
	
	override fun getValues(): Map<String, String> = value
}
