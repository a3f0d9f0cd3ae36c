package ui.callbacks2

import app.uistate.ScreenState

/** Events of the upload screen's options bar: open the options sheet, or pick one option. */
interface UploadOptionsBarEvents {
    fun onShowOptions()
    fun onOptionSelected(option: ScreenState)
}

/** Events of the upload screen's options sheet: close it, or pick one option. */
interface UploadOptionsSheetEvents {
    fun onDismiss()
    fun onOptionSelected(option: ScreenState)
}
