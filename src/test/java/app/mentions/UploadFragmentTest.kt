// Job: app.mentions.UploadFragment (the uploader screens' base: injection, shared view model, upload outcome, @-mentions).
package app.mentions

import android.content.Context
import android.net.ConnectivityManager
import android.widget.EditText
import app.post.action.PostActionDescriptions
import com.cytario.tourmalet.R
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.UploaderHost
import testing.UploaderTestApp
import testing.serveCategories
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = UploaderTestApp::class, qualifiers = "w360dp-h2000dp")
class UploadFragmentTest {

    @Before
    fun start() {
        ContentServer.start()
        serveCategories(Triple(1, "ride", "bike_vault_title"))
    }

    @After
    fun stop() = ContentServer.stop()

    /** A text-only post, as the uploader's write-a-post choice opens it. */
    private fun writePost(): UploaderHost = UploaderHost.launch().apply {
        nav.navigate(PostActionDescriptions.createDescription(textOnly = true))
        assertTrue(waitUntil { screen()?.view?.findViewById<EditText>(R.id.description_input) != null })
    }

    @Test
    fun anOfflinePostIsNotSentAndTheScreenSaysSo() {
        val host = writePost()
        assertTrue(host.texts().contains("Write a post"))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())

        host.view<EditText>(R.id.description_input).setText("Anyone riding on Sunday?")
        assertTrue(waitUntil { host.action().isEnabled })
        host.action().performClick()

        assertTrue(waitUntil { host.texts().contains("No internet connection") })
        assertEquals("description", host.at())
    }
}
