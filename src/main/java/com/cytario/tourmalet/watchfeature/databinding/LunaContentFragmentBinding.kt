package com.cytario.tourmalet.watchfeature.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.cytario.tourmalet.watchfeature.R

/**
 * View binding of the Luna content screen (layout luna_content_fragment): the views the fragment
 * looks up, found once by id.
 */
class LunaContentFragmentBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val landingError: ComposeView,
    val progressSpinner: View,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        fun bind(root: View): LunaContentFragmentBinding = LunaContentFragmentBinding(
            root,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.landingError),
            root.findViewById(R.id.progressSpinner),
        )
    }
}
