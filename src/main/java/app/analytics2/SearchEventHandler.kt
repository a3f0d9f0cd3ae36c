/*
 * Forwards analytics events, each with an optional context, to a composite listener built from the
 * inherited config.
 */
package app.analytics2

import com.veltavo.luna.templateengine.PageLoadRequest as AnalyticsContext
import app.analytics6.AnalyticsEvent
import app.analytics6.AnalyticsListener2
import app.analytics6.CompositeAnalyticsListener
import app.feature.BaseViewModel

class SearchEventHandler : BaseViewModel<List<AnalyticsListener2>>() {

    /**
     * `lazy` delays building the composite listener until the first dispatch, so config is read
     * then and not during construction.
     */
    private val analyticsEngine: Lazy<CompositeAnalyticsListener> = lazy {
        CompositeAnalyticsListener(config)
    }
    private fun getEngine() = analyticsEngine.value

    fun dispatchEvent(event: AnalyticsEvent, context: AnalyticsContext? = null) {
        getEngine().onEvent(event, context)
    }
}
