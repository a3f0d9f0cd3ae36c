/*
 * Show and hide signals plus updates carrying an UploadCategoryUI value.
 */
package ui.callbacks2

import ui2.UploadCategoryUI

interface ShowHideCallbacks {
    fun onShow()
    fun onHide()
    fun onUpdate(uploadCategory: UploadCategoryUI)
}
