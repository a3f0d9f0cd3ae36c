/*
 * Closed set of event keys; each object's string is the key an event subclass passes to
 * AnalyticsEvent. PageShown and PageLoad share the page-load key.
 */
package app.analytics6

sealed class EventTag(val eventTag: String) {
	object PageLoadTag : EventTag("page-load")
	object PageLoadErrorTag : EventTag("page-load-error")
	object TabPageLoadTag : EventTag("tab-page-load")
	object NavBarItemClickTag : EventTag("nav-bar-item-click")
	object CollectionFilterLoadTag : EventTag("collection-filter-load")
	object PageRefreshTag : EventTag("page-refresh")
	object PiPEnterTag : EventTag("PiPEnter")
	object PiPExitTag : EventTag("PiPExit")
}
