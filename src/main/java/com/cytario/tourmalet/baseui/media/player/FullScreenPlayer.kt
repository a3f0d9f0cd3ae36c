/*
 * Dialog that plays one url full screen: newInstance stores the url in the arguments, onCreateView
 * makes a bare StyledPlayerView, and onViewCreated attaches a PlayerManager to it, loads the url
 * and starts playback.
 */
package com.cytario.tourmalet.baseui.media.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Plays one media url full screen in a dialog, with the player tied to the dialog's view lifecycle.
 */
class FullScreenPlayer : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StyledPlayerView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PlayerManager gets the view lifecycle, so it is given the lifetime of the
        // StyledPlayerView rather than of the fragment.
        PlayerManager(requireContext(), viewLifecycleOwner.lifecycle).apply {
            setPlayerView(view as StyledPlayerView)
            // orEmpty turns a missing url argument into an empty string instead of null.
            loadMediaItems(listOf(MediaItem.fromUri(requireArguments().getString(KEY_URL).orEmpty())))
            startPlayback()
        }
    }

    companion object {
        private const val KEY_URL = "url"

        fun newInstance(url: String) = FullScreenPlayer().apply { arguments = bundleOf(KEY_URL to url) }
    }
}
