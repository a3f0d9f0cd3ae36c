/*
 * Picker states, where only Loaded carries category items to show.
 */
package app.dalledex

import ui2.UploadCategoryUI

sealed class MediaPickerState {
    class Loaded(val items: List<UploadCategoryUI>) : MediaPickerState()
    object Idle : MediaPickerState()
    object Empty : MediaPickerState()
    object Failed : MediaPickerState()
}
