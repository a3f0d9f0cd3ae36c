/*
 * Hosts the debug screen by inflating a layout, with all behaviour coming from the base activity
 * and layout.
 */
package com.veltavo.luna.presentation.debug

import android.os.Bundle
import com.veltavo.luna.presentation.BaseLunaActivity
import res.R

class DebugActivity : BaseLunaActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
    }

}
