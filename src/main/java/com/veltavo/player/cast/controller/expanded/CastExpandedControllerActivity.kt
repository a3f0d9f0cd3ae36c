/*
 * Extends the Cast expanded controller screen so its options menu carries a media route button.
 * The superclass menu is built first, then the app's menu resource is added, and finally the
 * button is wired to the ToolbarResIds item.
 */
package com.veltavo.player.cast.controller.expanded

import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory as CastButtonSetup
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity as BaseExpandedControllerActivity
import app.res.misc.AppResIds
import app.res.misc.ToolbarResIds

class CastExpandedControllerActivity : BaseExpandedControllerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu is inflated first so it already holds its items when CastButtonSetup.setUpMediaRouteButton
        // receives it.
        menuInflater.inflate(AppResIds.resId, menu)

        menu.apply {
            CastButtonSetup.setUpMediaRouteButton(this@CastExpandedControllerActivity, menu, ToolbarResIds.resId)
        }

        // Returning true shows the menu no matter what the superclass call returned.
        return true
    }
}
