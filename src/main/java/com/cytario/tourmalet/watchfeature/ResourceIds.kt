/*
 * Re-exports the player view's styleable array and one attribute index.
 */
package com.cytario.tourmalet.watchfeature

import com.cytario.tourmalet.R

/**
 * The player view's XML attributes.
 */
object ResourceIds {
    /**
     * Java code reads this as a static field.
     */
    @JvmField
    val playerViewAttrs: IntArray = R.styleable.GCNPlayerView
    const val playerViewHideOverlayAttr = R.styleable.GCNPlayerView_hideOverlayOnStart
}
