// Job: com.cytario.tourmalet.uploader.ui.media.MediaPreviewFragment (the picked media's preview and bike-photo switch).
// The program doesn't reach it from its start (no graph holds it, nothing navigates to it): it runs on the real App in
// the uploader's test host.
package com.cytario.tourmalet.uploader.ui.media

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.view.View
import com.cytario.tourmalet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import host.DeviceRunner
import host.Uploader
import testing.UploaderHost
import testing.devicePhotos
import testing.waitUntil

@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class MediaPreviewFragmentTest {

    @Before
    fun device() {
        Uploader.serve(Uploader.rideCategory)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        devicePhotos("DCIM/Camera", "a.jpg", "b.jpg")
    }

    /** Both photos of the album picked and confirmed, then the preview. */
    private fun preview(): UploaderHost = UploaderHost.launch().apply {
        open("folders")
        assertTrue(waitUntil { texts().contains("Camera") })
        clickRow("Camera")
        assertTrue(waitUntil { at() == "picker" && screen()?.view != null && list().childCount == 2 })
        clickTile(0)
        clickTile(1)
        assertTrue(waitUntil { action().isEnabled })
        action().performClick()
        assertTrue(waitUntil { at() == "description" })
        open("preview")
    }

    @Test
    fun thePickedPhotosArePagedAndNextOpensTheCategories() {
        val host = preview()
        assertTrue(waitUntil { host.texts().contains("1 / 2") })
        assertTrue(host.view<View>(R.id.mediaPreviewEditButton).isEnabled)

        host.action().performClick()
        assertTrue(waitUntil { host.at() == "categories" })
        assertTrue(host.nav.currentBackStackEntry!!.arguments!!.getBoolean("isDefaultJourney"))
    }

    @Test
    fun aBikePhotoGoesOnToTheBikeStep() {
        val host = preview()
        host.view<View>(R.id.switchView).performClick()
        assertTrue(host.screen()!!.viewModel.getUploadForm().isCheckedBikeUpload)

        host.action().performClick()
        assertTrue(waitUntil { host.at() == "bikeStep" })
    }
}
