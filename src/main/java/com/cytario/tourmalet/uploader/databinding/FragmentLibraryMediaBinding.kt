/*
 * Looks up the media library layout's views once. bind finds each view by id under an already
 * inflated root and hands them to the private constructor, so bind is the only way to build the
 * binding. Screens then read the fields directly instead of searching the view tree.
 */
package com.cytario.tourmalet.uploader.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.R
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView

/**
 * View binding of the media picker and media folders screens (layout fragment_library_media): header,
 * media grid, camera button, the folders screen's two buttons, progress and storage-denied banner.
 */
class FragmentLibraryMediaBinding private constructor(
    private val root: View,
    val headerIndicator: UploaderHeaderIndicatorView,
    val recyclerView: EpoxyRecyclerView,
    val mediaCameraButton: View,
    val primaryButton: View,
    val secondaryButton: View,
    val mediaProgress: View,
    val mediaPermissionsDenied: View,
    val mediaPermissionsButton: View,
) : ViewBinding {

    /**
     * Returns the root view that bind was given.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * There is no inflate here: the caller inflates fragment_library_media and passes its top
         * view. Ids are looked up only under root, so root must contain every bound view.
         */
        fun bind(root: View): FragmentLibraryMediaBinding =
            FragmentLibraryMediaBinding(
                root,
                root.findViewById(R.id.headerIndicator),
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.mediaCameraButton),
                root.findViewById(R.id.primaryButton),
                root.findViewById(R.id.secondaryButton),
                root.findViewById(R.id.mediaProgress),
                root.findViewById(R.id.mediaPermissionsDenied),
                root.findViewById(R.id.mediaPermissionsButton),
            )
    }
}
