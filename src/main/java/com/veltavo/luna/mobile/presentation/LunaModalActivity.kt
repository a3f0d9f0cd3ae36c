/*
 * Modal activity whose createPresenter returns a new LunaPageLoaderFragment on each call;
 * everything else comes from LunaModalActivityBase.
 */
package com.veltavo.luna.mobile.presentation

import android.view.View
import com.veltavo.luna.presentation.LunaModalActivityBase
import luna.pageloader.LunaPageLoaderFragment

open class LunaModalActivity : LunaModalActivityBase() {

    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun createPresenter(): LunaPageLoaderFragment {
        return LunaPageLoaderFragment()
    }
}
