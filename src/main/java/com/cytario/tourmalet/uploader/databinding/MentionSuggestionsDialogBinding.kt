/*
 * Wraps the mention suggestions layout. bind finds its one list by id under an already inflated
 * root, and getRoot returns that root.
 */
package com.cytario.tourmalet.uploader.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.R

/**
 * View binding of the mention suggestions dialog (layout mention_suggestions_dialog): its list.
 */
class MentionSuggestionsDialogBinding private constructor(
    private val root: View,
    val recyclerView: EpoxyRecyclerView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        /**
         * The caller inflates the layout itself; this binding has no inflate method.
         */
        fun bind(root: View): MentionSuggestionsDialogBinding =
            MentionSuggestionsDialogBinding(root, root.findViewById(R.id.recyclerView))
    }
}
