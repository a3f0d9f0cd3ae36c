package app.navargs

import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as s_2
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
