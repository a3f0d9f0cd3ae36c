// Job: com.cytario.tourmalet.uploader.ui.media.MediaFoldersFragment (the uploader's album list).
package com.cytario.tourmalet.uploader.ui.media

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import org.junit.Assert.assertEquals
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
@Config(application = UploaderTestApp::class)
class MediaFoldersFragmentTest {

    @Before
    fun device() {
        serveCategories(Triple(1, "ride", "bike_vault_title"))
        devicePhotos("DCIM/Camera", "a.jpg", "b.jpg")
        devicePhotos("Pictures/Trips", "c.jpg")
    }

    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)

    @Test
    fun theDevicesAlbumsAreListedAndOneOpensInThePicker() {
        grantStorage()
        val host = UploaderHost.launch().apply { open("folders") }
        assertTrue(waitUntil { host.texts().containsAll(listOf("Camera", "Trips")) })

        host.clickRow("Trips")
        assertTrue(waitUntil { host.at() == "picker" })
        assertEquals(1, host.nav.currentBackStackEntry!!.arguments!!.getInt("folderIndex"))
        assertTrue(waitUntil { host.list().childCount == 1 })
    }
}
