package com.cytario.tourmalet.uploader.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.R
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView

/**
 * View binding of the upload description step (layout fragment_uploader_description): header and
 * the list with media, title and description.
 */
class FragmentUploaderDescriptionBinding private constructor(
    private val root: View,
    val headerIndicator: UploaderHeaderIndicatorView,
    val recyclerView: EpoxyRecyclerView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun bind(root: View): FragmentUploaderDescriptionBinding =
            FragmentUploaderDescriptionBinding(
                root,
                root.findViewById(R.id.headerIndicator),
                root.findViewById(R.id.recyclerView),
            )
    }
}
