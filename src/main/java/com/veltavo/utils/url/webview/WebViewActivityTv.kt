/*
 * TV variant: builds a WebViewController without IntentExtras and loads it, with no toolbar,
 * colors or title callback.
 */
package com.veltavo.utils.url.webview

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.player2.LayoutIds
import app.webview.WebViewController

class WebViewActivityTv : FragmentActivity(LayoutIds.webViewActivityTv) {

    private val webController = WebViewController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webController.load()
    }
}
