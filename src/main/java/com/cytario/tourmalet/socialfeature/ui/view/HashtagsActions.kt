/*
 * Builds the navigation direction for hashtag search. The optional source string travels in the
 * argument bundle under "source", and the action id comes from ActionCodes.actionSearchHashtags.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import androidx.navigation.NavDirections
import android.os.Bundle
import app.action.ActionCodes

class HashtagsActions {
    companion object {

        fun createSearchHashtagsAction(source: String? = null) : NavDirections {
            return ActionSearchHashtags(source)
        }

    }

    /**
     * Private so callers only ever receive it typed as NavDirections through createSearchHashtagsAction.
     */
    private data class ActionSearchHashtags(
        val source: String? = null): NavDirections{

        private val actionType = ActionCodes.actionSearchHashtags

        override val arguments: Bundle get() {
            // A fresh Bundle is built on every read, and a null source is still stored under the
            // "source" key.
            val bundle = Bundle()
            bundle.putString("source", source)
            return bundle
        }

        override val actionId: Int get() = actionType
    }

}
