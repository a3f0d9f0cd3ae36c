/*
 * Supplies argument-free NavDirections for the action id ViewIds.actionMain.
 */
package daldevo.args

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.epoxy2.ViewIds

/**
 * Directions of its navigation file.
 */
class NavDirectionsMain {
  companion object {
    public fun action(): NavDirections = ActionOnlyNavDirections(ViewIds.actionMain)
  }
}
