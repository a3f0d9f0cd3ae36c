/*
 * Shows web content in an AppCompat activity whose toolbar and status bar are styled from an
 * AdClickPluginConfig read through IntentExtras. onCreate reads that config before setting up the
 * toolbar and colors because both depend on it, then WebViewController loads the page and reports
 * its title through setActionBarTitle.
 */
package com.veltavo.utils.url.webview

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.player2.Ids
import app.player2.LayoutIds
import app.playback.getColorOrNull
import app.adclick.AdClickPluginConfig
import app.webview.IntentExtras
import app.webview.WebViewController

class WebViewActivity : AppCompatActivity(LayoutIds.webViewActivity) {

    private val toolbarLazy by lazy { findViewById<Toolbar>(Ids.toolbar) }
    /**
     * Typed as nullable so every caller copes with a layout that has no toolbar.
     */
    private val toolbar: Toolbar?
        get() = toolbarLazy

    private val configLoader = IntentExtras()
    private var toolbarConfig: AdClickPluginConfig? = null
    private val webController = WebViewController(this, configLoader)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarConfig = configLoader.getAdClickConfig(this)
        setupToolbar()
        applyStatusColors()

        webController.load(::setActionBarTitle)
    }

    private fun setActionBarTitle(title: String) {
        supportActionBar?.apply {
            this.title = title
            toolbarConfig?.showTitle?.also(::setDisplayShowTitleEnabled)
        }
    }

    private fun setupToolbar() {
        toolbar?.also(::setSupportActionBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title starts hidden, and only a non-null showTitle can turn it on later in
            // setActionBarTitle.
            setDisplayShowTitleEnabled(false)
        }
    }

    private fun applyStatusColors() {
        this.getColorOrNull(toolbarConfig?.toolbarColor)?.also { toolbar?.setBackgroundColor(it) }
        this.getColorOrNull(toolbarConfig?.statusBarColor)?.also { statusBarColor ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Up navigation finishes the activity, but the superclass still supplies the return value.
        return super.onOptionsItemSelected(item)
    }
}
