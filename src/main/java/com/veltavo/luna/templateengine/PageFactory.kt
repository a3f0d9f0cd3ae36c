/*
 * Base for factories that build a LunaPageView inside a container view; each factory's componentId
 * is the key PageAbstractFactory stores it under.
 */
package com.veltavo.luna.templateengine

import android.view.ViewGroup

import com.veltavo.luna.templateengine.layoutManager.LunaPageLayoutManagerProvider

import app.pageloader2.ViewModelStoreOwnerProvider

abstract class PageFactory(val componentId: String) {
    abstract fun createPage(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: ViewModelStoreOwnerProvider,
        templateId: String = "",
        lunaPageLayoutManagerProvider: LunaPageLayoutManagerProvider? = null
    ): LunaPageView

    /**
     * Component ids for known page kinds; SIMPLE_PAGE is also the registry's fallback key.
     */
    companion object {
        const val SIMPLE_PAGE = "page"
        const val TABBED_PAGE = "tabbed-page"
        const val EPG_PAGE = "epg-page"
        const val SCHEDULE_PAGE = "schedule-page"
    }
}
