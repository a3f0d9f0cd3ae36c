package app.navargs

import a5.a_2
import a5.s_2
import app.epoxy2.ViewIds

class ActionOpenPickerDirections {
    companion object {
        /**
         * Carries no arguments, only the action id.
         */
        fun actionOpenPicker(): s_2 {
            return a_2(ViewIds.actionOpenPicker)
        }
    }
}
