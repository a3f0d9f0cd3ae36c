/*
 * Builds an argument-free navigation action to ViewIds.actionOpenPicker.
 */
package app.navargs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.epoxy2.ViewIds

class ActionOpenPickerDirections {
    companion object {
        fun actionOpenPicker(): NavDirections {
            return ActionOnlyNavDirections(ViewIds.actionOpenPicker)
        }
    }
}
