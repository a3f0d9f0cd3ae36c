/*
 * Navigation bar click event under nav-bar-item-click; getValues returns its constructor map.
 */
package app.analytics6

data class MenuItemClicked(

	private val value: Map<String, String> = mutableMapOf(),

	) : AnalyticsEvent(
	EventTag.NavBarItemClickTag.eventTag, value
) {

	override fun getValues(): Map<String, String>  = value
}
