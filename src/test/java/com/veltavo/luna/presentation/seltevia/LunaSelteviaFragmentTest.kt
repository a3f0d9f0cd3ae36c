// Job: LunaSelteviaFragment (in LunaSelteviaActivity): the challenge page's bridge and errors decide the screen's result.
package com.veltavo.luna.presentation.seltevia

import android.content.Intent
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.veltavo.luna.R
import com.veltavo.luna.presentation.LunaTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = LunaTestApplication::class)
class LunaSelteviaFragmentTest {

    @Before
    fun lunaInitialised() = app.di11.KoinSetup.koin.get<util.signal.UnitSignal>().fire()

    private fun open(): LunaSelteviaActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LunaSelteviaActivity::class.java)
            .putExtra("extra_public_key", "site-key")
        return Robolectric.buildActivity(LunaSelteviaActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    /** Calls the page-script bridge the fragment installs as "android". */
    private fun WebView.bridge(method: String, vararg args: String?): Any? {
        val bridge = shadowOf(this).getJavascriptInterface("android")
        val types = args.map { String::class.java }.toTypedArray()
        return bridge.javaClass.getMethod(method, *types).apply { isAccessible = true }.invoke(bridge, *args)
    }

    @Test
    fun thePageReadsTheSiteKeyAndItsTokenClosesTheScreenWithIt() {
        val activity = open()
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        assertEquals("site-key", webView.bridge("getKey"))

        // A missing token does not end the challenge; a token does, handed back in extra_token.
        webView.bridge("returnToken", null)
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        webView.bridge("returnToken", "challenge-token")
        ShadowLooper.idleMainLooper()

        assertEquals(1000, shadowOf(activity).resultCode)
        assertEquals("challenge-token", shadowOf(activity).resultIntent.getStringExtra("extra_token"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anHttpErrorOfThePageClosesTheScreenWithTheError() {
        val activity = open()
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        val response = WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", emptyMap(), null)
        shadowOf(webView).webViewClient.onReceivedHttpError(webView, null, response)
        ShadowLooper.idleMainLooper()

        assertEquals(3000, shadowOf(activity).resultCode)
        assertEquals("Service Unavailable", shadowOf(activity).resultIntent.getStringExtra("extra_error"))
        assertTrue(activity.isFinishing)
    }
}
