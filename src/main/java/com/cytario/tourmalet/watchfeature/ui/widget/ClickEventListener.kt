/*
 * Adapts a no-argument lambda to View.OnClickListener, ignoring which view was clicked.
 */
package com.cytario.tourmalet.watchfeature.ui.widget

import android.view.View

internal class ClickEventListener(
    private val clickEvent: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        clickEvent.invoke()
    }
}
