/*
 * Frame layout that inflates a StyledPlayerView layout and exposes that view for attaching a
 * player. A toggle inside the player view forwards its checked state to an optional listener:
 * enabled when checked, disabled when not.
 */
package com.cytario.tourmalet.baseui.media.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ToggleButton

import com.google.android.exoplayer2.ui.StyledPlayerView

import databinding.SharedExoPlayerViewBinding
import resources.PlayerIds

class SharedExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onSharedPlayerListener: OnSharedPlayerListener? = null
    /**
     * Inflates the layout directly into this frame.
     */
    private val binding: SharedExoPlayerViewBinding = SharedExoPlayerViewBinding.inflate(LayoutInflater.from(context), this)

    val exoplayer: StyledPlayerView
        get() = binding.exoplayerPlayer

    init {
        setupControls()
    }

    private fun setupControls() = binding.exoplayerPlayer.run {
        useController
        setUseArtwork(true)
        // The toggle is looked up inside the player view, so its id must exist in that view's
        // layout or this call fails on null.
        findViewById<ToggleButton>(PlayerIds.sharedPlayerToggle)
            .setOnCheckedChangeListener(::onToggleChanged)
    }

    private fun onToggleChanged(view: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            onSharedPlayerListener?.onSharedPlayerEnabled()
        } else {
            onSharedPlayerListener?.onSharedPlayerDisabled()
        }
    }

    interface OnSharedPlayerListener {
        fun onSharedPlayerDisabled()
        fun onSharedPlayerEnabled()
    }
}
