/*
 * Looks up the media preview layout's views once. bind finds each view by id under an already
 * inflated root and passes them to the private constructor, so bind is the only way to create the
 * binding.
 */
package com.cytario.tourmalet.uploader.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cytario.core.feed.ui.widget.carousel.UploadSelectionCarousel
import com.cytario.tourmalet.R
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView
import com.rd.PageIndicatorView

/**
 * View binding of the media preview step (layout fragment_media_preview): header, media carousel
 * with its page indicator and page text, edit button and bike-photo switch.
 */
class FragmentMediaPreviewBinding private constructor(
    private val root: View,
    val headerIndicator: UploaderHeaderIndicatorView,
    val carousel: UploadSelectionCarousel,
    val pageIndicator: PageIndicatorView,
    val subtitleView: TextView,
    val mediaPreviewEditButton: View,
    val switchView: CompoundButton,
) : ViewBinding {

    /**
     * Returns the root view that bind was given.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * Takes a view already inflated from fragment_media_preview. The ids are searched only
         * under root, so root must contain all six views.
         */
        fun bind(root: View): FragmentMediaPreviewBinding =
            FragmentMediaPreviewBinding(
                root,
                root.findViewById(R.id.headerIndicator),
                root.findViewById(R.id.carousel),
                root.findViewById(R.id.pageIndicator),
                root.findViewById(R.id.subtitleView),
                root.findViewById(R.id.mediaPreviewEditButton),
                root.findViewById(R.id.switchView),
            )
    }
}
