package com.veltavo.luna.templateengine.adapter

/**
 * Lets components ask the page that holds them to scroll.
 */
interface PageScrollController {
    fun scrollToTop()
}
