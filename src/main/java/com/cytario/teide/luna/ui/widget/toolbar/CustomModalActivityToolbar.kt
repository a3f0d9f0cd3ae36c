package com.cytario.teide.luna.ui.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.common.findActivity
import com.veltavo.luna.presentation.LunaModalActivityToolbar
import com.veltavo.luna.templateengine.PageLoadRequestContext

class CustomModalActivityToolbar
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LunaModalActivityToolbar(context, attrs, defStyleAttr) {

    /**
     * Pads the RecyclerView hosting the page by the action bar height and makes navigation go back.
     */
    override fun setupPage(context: PageLoadRequestContext?, targetPage: String, view: RecyclerView?) {
        // The base setup runs first, so the padding and navigation listener set below take effect
        // after it.
        super.setupPage(context, targetPage, view)
        val typedValue = TypedValue()
        this.context.theme.resolveAttribute(
            android.R.attr.actionBarSize, typedValue, true
        )
        // Despite the name, this is the theme's action bar height in pixels; 56dp at density 2.0
        // gives 112px.
        val statusBarSize =
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        view?.setPadding(0, statusBarSize, 0, 0)
        // Content can scroll up into the top padding under the toolbar instead of being cut off
        // there.
        view?.clipToPadding = false
        setNavigationOnClickListener { findActivity()?.onBackPressed() }
    }

    /**
     * Override setTitle to ensure it has an empty String state
     */
    override fun setTitle(title: CharSequence?) {
        // Whatever title is passed, the toolbar always shows an empty one.
        super.setTitle("")
    }
}
