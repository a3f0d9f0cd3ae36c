/*
 * Handler that emits nothing, used when a tab switch already served the click.
 */
package app.pageload

import com.veltavo.luna.templateengine.PageLoadRequest

class NoOpNavigationHandler : NavigationHandler {

    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        // no-op
    }
}
