package app.testdata

import ui.callbacks2.ShowHideCallbacks
import ui2.UploadCategoryUI

/**
 * This ShowHideCallbacks ignores every update, show and hide call.
 */
class NoOpShowListener : ShowHideCallbacks {

    override fun onUpdate(showItem: UploadCategoryUI) {
// no op
    }

    override fun onHide() {
// no op
    }

    override fun onShow() {
// no op

    }
}
