/*
 * Entry points for navigating to and away from the reporting screen, with NavDirections creation
 * delegated to Actions.Factory.
 */
package app.reporting

import androidx.navigation.NavDirections
import app.action.Actions

/**
 * Only the companion functions are used; navigation objects come from Actions.Factory.
 */
class ReportingFragmentDirections private constructor() {
    companion object {
        /**
         * All three ids default to null, so any combination may be given; they are passed on
         * unchanged and in the same order.
         */
        fun navigateToReporting(
                postId:String?=null,
                commentId:String?=null,
                offenderFirebaseId:String?=null
        ):NavDirections
                = Actions.Factory.createReportUser(postId,commentId,offenderFirebaseId)

        fun navigateHome() = Actions.Factory.createDefaultAction()
    }
}
