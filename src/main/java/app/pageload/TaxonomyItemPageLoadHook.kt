/*
 * Builds a PageLoadRequest for a clicked taxonomy node and posts it on a SingleLiveEvent. The
 * node's page URL becomes the target, the previous request's target becomes the source, and the
 * node's name goes into the click context.
 */
package app.pageload

import app.collection.Taxonomy
import app.device2.SingleLiveEvent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.TaxonomyItemContext

internal class TaxonomyItemPageLoadHook(
    private val pageLoadEvent: SingleLiveEvent<PageLoadRequest>,
    private val taxonomyNode: Taxonomy,
) : NavigationHandler {
    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        PageLoadRequest(
            sourcePage = lastPageRequest.targetPage,
            targetPage = taxonomyNode.pageUrl,
            pageLoadRequestContext = PageLoadRequestContext.TaxonomyItemClick(
                TaxonomyItemContext(
                    name = taxonomyNode.name,
                ),
            ),
        ).apply(options).also {
            // No route check runs here, so every call posts one request. Options are applied
            // before the value is set.
            pageLoadEvent.value = it
        }
    }
}
