package com.veltavo.luna.templateengine

/**
 * Receives page load requests raised from inside a page; a null request asks for the current page
 * to be reloaded.
 */
interface PageRequestListener {
    fun onPageRequest(request: PageLoadRequest?)
}
