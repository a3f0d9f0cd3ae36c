package com.cytario.tourmalet.app.ui.youtube

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import app.action.Actions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YoutubeActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val intent = Intent(app, YoutubeActivity::class.java)

    @Test
    fun thePlayerEmbedsTheVideoTheShowVideoActionNames() {
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(YoutubeActivity::class.java, intent.putExtras(Actions.Factory.createShowYoutubeVideo("dQw4").arguments)).setup().get()
        val webView = activity.window.decorView.findViewById<WebView>(com.cytario.tourmalet.R.id.youtube_player_container)
        val loaded = shadowOf(webView).lastLoadData
        assertEquals(true, webView.settings.javaScriptEnabled)
        assertEquals("text/html", loaded.mimeType)
        assertEquals(
            "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/dQw4\" />",
            loaded.data,
        )
    }

    @Test
    fun withoutAnIdThePlayerDoesNotStart() {
        assertThrows(IllegalStateException::class.java) {
            Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup()
        }
    }
}
