package com.cytario.tourmalet.socialfeature.ui.view

import a5.s_2
import android.os.Bundle
import app.action.ActionCodes

class HashtagsActions {
    companion object {

        fun createSearchHashtagsAction(source: String? = null) : s_2 {
            return ActionSearchHashtags(source)
        }

    }

    /**
     * Private so callers only ever receive it typed as s_2 through createSearchHashtagsAction.
     */
    private data class ActionSearchHashtags(
        val source: String? = null): s_2{

        private val actionType = ActionCodes.actionSearchHashtags

        override fun e(): Bundle {
            val bundle = Bundle()
            // A null source is still written under the "source" key, as a null value.
            bundle.putString("source", source)
            return bundle
        }

        override fun f(): Int {
            return actionType
        }
    }

}
