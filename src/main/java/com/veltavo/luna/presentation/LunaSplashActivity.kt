/*
 * Splash activity that only sets the splash layout after the base activity setup; it is open for
 * subclasses.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import res.LayoutResources

open class LunaSplashActivity : BaseLunaActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutResources.splash)
    }
}
