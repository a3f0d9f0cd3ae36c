package com.veltavo.utils.url.webview

import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.adclick.AdClickPluginConfig
import app.player2.Ids
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(config: AdClickPluginConfig?): WebViewActivity {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("URL_TO_LOAD", "https://localhost/ad")
        config?.let { intent.putExtra("AD_CLICK_PLUGIN_CONFIG", it) }
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    /** The page finishes loading, as the web view reports it. */
    private fun WebViewActivity.finishPage(): WebView {
        val web = findViewById<WebView>(Ids.webView)
        shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/ad")
        return web
    }

    private fun WebViewActivity.titleShown() =
        supportActionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_TITLE != 0

    @Test
    fun theAdPageLoadsInTheConfiguredToolbarAndShowsItsTitle() {
        val red = android.R.color.holo_red_dark
        val blue = android.R.color.holo_blue_dark
        val activity = open(AdClickPluginConfig(showTitle = true, toolbarColor = red, statusBarColor = blue))
        val web = activity.findViewById<WebView>(Ids.webView)
        assertEquals("https://localhost/ad", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        val toolbar = activity.findViewById<Toolbar>(Ids.toolbar)
        assertEquals(ContextCompat.getColor(app, red), (toolbar.background as ColorDrawable).color)
        assertEquals(ContextCompat.getColor(app, blue), activity.window.statusBarColor)
        assertFalse(activity.titleShown())

        activity.finishPage()
        assertEquals("https://localhost/ad", activity.supportActionBar!!.title)
        assertTrue(activity.titleShown())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(Ids.progressBar).visibility)

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAConfigTheTitleStaysHiddenAndTheThemeColoursStay() {
        val activity = open(null)
        assertNull(activity.findViewById<Toolbar>(Ids.toolbar).background as? ColorDrawable)
        activity.finishPage()
        assertFalse(activity.titleShown())
        assertNull(activity.findViewById<Toolbar>(Ids.toolbar).title)
    }
}
