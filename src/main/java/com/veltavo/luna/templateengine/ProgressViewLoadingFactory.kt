/*
 * Holds at most one ProgressViewFactory and delegates view creation to it; a later registration
 * replaces the earlier one.
 */
package com.veltavo.luna.templateengine

import android.content.Context
import android.view.View

class ProgressViewLoadingFactory {
    private var progressViewFactory: ProgressViewFactory? = null

    /**
     * Returns null until a factory has been registered.
     */
    fun createProgressView(context: Context, targetPage: String?, sourcePage: String?): View? {
        return progressViewFactory?.createProgressView(context, targetPage, sourcePage)
    }

    fun registerProgressViewFactory(progressViewFactory: ProgressViewFactory) {
        this.progressViewFactory = progressViewFactory
    }
}
