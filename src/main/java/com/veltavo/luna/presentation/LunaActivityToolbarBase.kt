/*
 * Base toolbar for screens that host page content. It remembers the RecyclerView currently showing
 * a page and exposes hooks that stay no-ops until a subclass overrides them. loadPageContent runs
 * these hooks in a fixed order before it stores the view, and clearPageContent drops the stored
 * view.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.PageLoadRequestContext

abstract class LunaActivityToolbarBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr), LifecycleObserver {

    protected var pageContent: RecyclerView? = null

    open fun onTargetPageSelected(
        pageLoadRequestContext: PageLoadRequestContext?,
        targetPage: String
    ) {
    }

    open fun loadPageContent(
        pageLoadRequestContext: PageLoadRequestContext?, targetPage: String,
        contentView: RecyclerView?
    ) {
        // The selection hook runs first, even with a null context, so subclasses learn the target
        // page before any load callback.
        onTargetPageSelected(pageLoadRequestContext, targetPage)

        pageLoadRequestContext?.let {
            onPageLoadRequested(pageLoadRequestContext)
        }
        // The view is stored last, so while the hooks run, pageContent still holds the previous
        // view.
        pageContent = contentView
    }

    open fun clearPageContent() {
        // Dropping the reference stops the toolbar from keeping the previous page's RecyclerView
        // reachable.
        pageContent = null
    }

    open fun isToolbarEnabled(): Boolean {
        return false
    }

    open fun onPageLoadRequested(pageLoadRequestContext: PageLoadRequestContext) {
    }
}
