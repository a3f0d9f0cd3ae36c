/*
 * Logs each event at debug level through Timber, then forwards it with its request to every plugin
 * in list order; an exception from one plugin stops the later ones.
 */
package app.analytics6

import com.veltavo.luna.templateengine.PageLoadRequest

class CompositeAnalyticsListener(
	private val plugins: List<AnalyticsListener2>,
) : AnalyticsListener2 {
	override fun onEvent(
		event: AnalyticsEvent,
		fragment: PageLoadRequest?,
	) {
		timber.log.Timber.d(event.toString())
		plugins.forEach { it.onEvent(event, fragment) }
	}
}
