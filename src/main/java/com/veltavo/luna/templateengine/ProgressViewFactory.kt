/*
 * Builds a View from a Context and nullable target and source page strings.
 */
package com.veltavo.luna.templateengine

import android.content.Context
import android.view.View

interface ProgressViewFactory {
    fun createProgressView(context: Context, targetPage: String?, sourcePage: String?): View
}
