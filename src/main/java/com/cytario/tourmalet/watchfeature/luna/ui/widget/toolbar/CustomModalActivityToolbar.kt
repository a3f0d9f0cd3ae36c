/*
 * Extends LunaModalActivityToolbar so that, after the parent loads page content, the target
 * RecyclerView is pushed down by the theme's action bar height and the navigation icon triggers
 * the hosting activity's back handling.
 */
package com.cytario.tourmalet.watchfeature.luna.ui.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import com.veltavo.luna.presentation.LunaModalActivityToolbar
import com.veltavo.luna.templateengine.PageLoadRequestContext

import app.platform.getActivityFromView

class CustomModalActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LunaModalActivityToolbar(context, attrs, defStyleAttr) {

    override fun loadPageContent(
        context: PageLoadRequestContext?,
        targetPage: String,
        view: RecyclerView?,
    ) {
        super.loadPageContent(context, targetPage, view)
        val typedValue = TypedValue()
        // This resolves the theme's actionBarSize and converts it to pixels. For example, a 56dp
        // value at density 2.0 gives 112 px of top padding.
        this.context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        val actionBarHeight =
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        view?.setPadding(0, actionBarHeight, 0, 0)
        // With clipping off, rows can scroll under the toolbar instead of being cut at the padding
        // edge.
        view?.clipToPadding = false
        // The listener is set again on every page load. A null activity from getActivityFromView
        // means the click does nothing.
        setNavigationOnClickListener {
            getActivityFromView()?.onBackPressed()
        }
    }

    // The title is always kept empty.
    override fun setTitle(title: CharSequence?) {
        super.setTitle("")
    }
}
