/*
 * Ties a custom tabs helper's connection to a lifecycle, connecting the helper on start and
 * disconnecting it on stop.
 */
package com.cytario.tourmalet.baseui.extensions

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper

class ChromeTabHelperImpl constructor(
    lifecycleOwner: LifecycleOwner,
    private val chromeTabHelper: CustomActivityChromeTabHelper,
    private val activity: Activity

) : DefaultLifecycleObserver {

    /**
     * Registering in init means constructing this object is enough to wire up the start and stop
     * callbacks.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        chromeTabHelper.connect(activity)
    }

    override fun onStop(owner: LifecycleOwner) {
        chromeTabHelper.disconnect(activity)
    }
}
