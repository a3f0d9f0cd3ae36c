/*
 * Factory functions that build typed analytics events. Each copies its arguments into a new
 * mutable string map under fixed keys, with loading times stored as decimal strings, and wraps the
 * map in the matching event class.
 */
package app.analytics6

class AnalyticsEvents(

) {
	companion object Factory {
		
		fun collectionFilterLoad(
			selectedLinkItem: Map<String, String>,
			loadingTime: Long,
		): CollectionFilterLoad {
			val values = mutableMapOf<String, String>()
			values.putAll(selectedLinkItem)
			// This is written after putAll, so it replaces any "loadingTime" entry in
			// selectedLinkItem: {"loadingTime": "5"} with loadingTime 120 ends as "120".
			values["loadingTime"] = loadingTime.toString()
			return CollectionFilterLoad(value = values)
		}
		
		fun menuItemClicked(
			name: String,
			title: String,
			alias: String,
			navBarType: String,
			destinationPageUrl: String,
		): MenuItemClicked {
			val values = mutableMapOf<String, String>()
			values["name"] = name
			values["title"] = title
			values["alias"] = alias
			values["navBarType"] = navBarType
			values["destinationPageUrl"] = destinationPageUrl
			return MenuItemClicked(values)
		}
		
		fun tabPageLoad(
			route: String,
			loadingTime: Long,
		): TabPageLoad {
			val values = mutableMapOf<String, String>()
			// The route is stored under "routeId", the same key pageLoad and pageRefresh use.
			values["routeId"] = route
			values["loadingTime"] = loadingTime.toString()
			return TabPageLoad(values)
		}
		
		fun pageLoad(
			pageUid: String,
			routeId: String,
			loadingTime: Long,
		): PageLoad {
			val values = mutableMapOf<String, String>()
			values["pageUniqueID"] = pageUid
			values["routeId"] = routeId
			values["loadingTime"] = loadingTime.toString()
			return PageLoad(values)
		}
		
		fun pageLoadError(): PageLoadError {
			// Carries no values at all.
			return PageLoadError(mutableMapOf())
			
		}
		
		fun pageRefresh( route: String,
						 loadingTime: Long,): PageRefresh {
			val values = mutableMapOf<String, String>()
			values["routeId"] = route
			values["loadingTime"] = loadingTime.toString()
			return PageRefresh(values)
		}
		
		
	}
	
}
