/*
 * Callback receiving each analytics event with an optional page load request; usable as a lambda.
 */
package app.analytics6

import com.veltavo.luna.templateengine.PageLoadRequest

fun interface AnalyticsListener2 {
	fun onEvent(
		event: AnalyticsEvent,
		fragment: PageLoadRequest?,
	)
}
