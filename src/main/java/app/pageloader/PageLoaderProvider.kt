/*
 * Contract for building the right loader for a given page request.
 */
package app.pageloader

import com.veltavo.luna.templateengine.PageLoadRequest

interface PageLoaderProvider {
    fun createPageLoader(pageLoadRequest: PageLoadRequest): PageLoaderBase
}
