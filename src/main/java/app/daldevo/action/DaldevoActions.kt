/*
 * Builds navigation directions for the daldevo screens: the first and second actions carry only an
 * action id, while the upload action also passes the session id as a bundle argument.
 */
package app.daldevo.action

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.action.ActionCodes

class DaldevoActions {
    companion object {
        fun uploadAction(uploadSessionId: String): NavDirections = ActionDaldeVo(uploadSessionId)
        fun firstAction(): NavDirections = ActionOnlyNavDirections(ActionCodes.daldevoFirst)
        fun secondAction(): NavDirections = ActionOnlyNavDirections(ActionCodes.daldevoSecond)
    }

    private data class ActionDaldeVo(
        private val uploadSessionId: String
    ) : NavDirections {
        override val actionId: Int = ActionCodes.daldevoUpload

        /**
         * Builds a fresh Bundle on each read, holding the id under the key uploadSessionId.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("uploadSessionId", uploadSessionId)
            }
    }
}
