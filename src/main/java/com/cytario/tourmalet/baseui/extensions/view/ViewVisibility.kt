package com.cytario.tourmalet.baseui.extensions.view

import android.view.View

/** Shows the view at once (VISIBLE). */
fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout at once (GONE). */
fun View.makeGone() {
    visibility = View.GONE
}
