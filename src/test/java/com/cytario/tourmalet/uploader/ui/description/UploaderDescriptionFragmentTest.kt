// Job: com.cytario.tourmalet.uploader.ui.description.UploaderDescriptionFragment (the post's text step and its upload).
package com.cytario.tourmalet.uploader.ui.description

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.widget.EditText
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.navargs.PostActionDirections
import com.cytario.tourmalet.R
import contentserver.ContentServer
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.UploaderHost
import testing.UploaderTestApp
import testing.devicePhotos
import testing.serveCategories
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = UploaderTestApp::class, qualifiers = "w360dp-h2000dp")
class UploaderDescriptionFragmentTest {

    @Before
    fun start() {
        WorkManagerImpl.setDelegate(null)
        ContentServer.start()
        serveCategories(Triple(1, "ride", "bike_vault_title"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
    }

    @After
    fun stop() = ContentServer.stop()

    @Test
    fun aRidePhotoIsPostedItsPhotoUploadQueuedAndTheAppGoesHome() {
        devicePhotos("DCIM/Camera", "col.jpg")
        val host = UploaderHost.launch()
        // The category step, then the album's photo: the picker confirms into this screen.
        host.nav.navigate(PostActionDirections.actionPickCategory(true))
        assertTrue(waitUntil { host.screen()?.view != null && host.texts().contains("Bike vault") })
        host.clickRow("Bike vault")
        assertTrue(waitUntil { host.action().text.toString() == "Next" })
        host.open("folders")
        assertTrue(waitUntil { host.texts().contains("Camera") })
        host.clickRow("Camera")
        assertTrue(waitUntil { host.at() == "picker" && host.screen()?.view != null && host.list().childCount == 1 })
        host.clickTile(0)
        assertTrue(waitUntil { host.action().isEnabled })
        host.action().performClick()
        assertTrue(waitUntil { host.at() == "description" && host.screen()?.view?.findViewById<EditText>(R.id.description_input) != null })
        assertFalse(host.action().isEnabled)

        // The device is online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        host.view<EditText>(R.id.description_input).setText("Up the col at dawn")
        assertTrue(waitUntil { host.action().isEnabled })
        host.action().performClick()

        assertTrue(waitUntil { host.at() == "home" })
        val found = URL("http://localhost:${ContentServer.port}/search?q=col%20at%20dawn&cat=post").readText()
        assertTrue(found, found.contains("Up the col at dawn") && found.contains("col.jpg"))
        // The photo's upload to storage is queued for the post.
        val queued = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED)).get()
        assertEquals(1, queued.size)
    }
}
