package com.veltavo.luna.templateengine

import analytics.PageLoadRequest

/**
 * Implementation of [PageLoadRequest] for in-app purchase pages, carrying an optional [IAPLoadRequestContext].
 */
data class IAPPageLoadRequest(
    val pageLoadRequestContext: IAPLoadRequestContext? = null
) : PageLoadRequest
