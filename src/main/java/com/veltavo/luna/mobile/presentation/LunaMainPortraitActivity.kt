/*
 * Portrait variant of the main activity. It replaces view lookup with its own cache map, separate
 * from the parent's, and uses the same rule: search once, store only when found.
 */
package com.veltavo.luna.mobile.presentation

import android.view.View

class LunaMainPortraitActivity : LunaMainActivity() {

    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) viewCache[resId] = view
        }
        return view
    }
}
