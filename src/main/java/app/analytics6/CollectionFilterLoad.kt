/*
 * Event tagged collection-filter-load whose getValues returns the map passed at construction.
 */
package app.analytics6

data class CollectionFilterLoad(

	private val value: Map<String, String> = mutableMapOf(),

	) : AnalyticsEvent(
	EventTag.CollectionFilterLoadTag.eventTag, value
) {

	override fun getValues(): Map<String, String>  = value
}
