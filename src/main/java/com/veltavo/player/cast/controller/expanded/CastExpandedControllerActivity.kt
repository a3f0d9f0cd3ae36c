package com.veltavo.player.cast.controller.expanded

import android.view.Menu
import button.CastButtonSetup
import media.BaseExpandedControllerActivity
import app.res.misc.AppResIds
import app.res.misc.ToolbarResIds

class CastExpandedControllerActivity : BaseExpandedControllerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu is inflated first so it already holds its items when CastButtonSetup.setUp
        // receives it.
        menuInflater.inflate(AppResIds.resId, menu)

        menu.apply {
            CastButtonSetup.setUp(this@CastExpandedControllerActivity, menu, ToolbarResIds.resId)
        }

        // The super result is ignored. Returning true always shows the menu.
        return true
    }
}
