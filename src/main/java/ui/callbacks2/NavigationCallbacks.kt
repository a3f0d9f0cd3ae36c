/*
 * Extends RequestCallbacks with navigation by UploadField, resume, and title and subtitle text.
 */
package ui.callbacks2

import ui2.UploadField

interface NavigationCallbacks : RequestCallbacks {

    fun onNavigate(uploadField: UploadField)
    fun onResume()

    fun onTitle(title: String)
    fun onSubtitle(title: String)
}
