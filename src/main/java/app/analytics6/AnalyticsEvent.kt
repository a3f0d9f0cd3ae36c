/*
 * Base analytics event holding a key and string values; subclasses override getValues to return
 * their map.
 */
package app.analytics6

open class AnalyticsEvent(
	private val key: String,
	private val values: Map<String, String>,
) {
	open fun getValues(): Map<String, String> {
		throw NullPointerException()
	}
}
