/*
 * Fragment that inflates the splash screen layout without attaching it to the container, which
 * leaves attaching the view to the fragment manager.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import res.LayoutResources

class LunaSplashScreenFragment : LunaBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutResources.splashScreen, container, false)
}
