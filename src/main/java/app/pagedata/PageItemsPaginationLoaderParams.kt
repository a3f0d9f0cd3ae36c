package app.pagedata

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest

/**
 * Helper parameter class to collect model properties to avoid passing a lot of params
 * into [PageItemsPaginationLoader].
 * */
data class PageItemsPaginationLoaderParams(
    val renderers: List<ComponentRenderer>?,
    val lastPageLoadRequest: PageLoadRequest,
    val lunaComponents: List<LunaComponent>,
    val collectionId: String,
    val currentPage: Int
)
