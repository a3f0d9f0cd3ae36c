/*
 * Contract for turning a click into a page-load request.
 */
package app.pageload

import com.veltavo.luna.templateengine.PageLoadRequest

interface NavigationHandler {
    fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit = {})
}
