// Job: com.cytario.tourmalet.uploader.ui.media.MediaPickerFragment (picking an album's photos for the post).
package com.cytario.tourmalet.uploader.ui.media

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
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
import org.robolectric.shadows.ShadowToast
import testing.UploaderHost
import testing.UploaderTestApp
import testing.devicePhotos
import testing.serveCategories
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = UploaderTestApp::class, qualifiers = "w360dp-h2000dp")
class MediaPickerFragmentTest {

    @Before
    fun device() {
        serveCategories(Triple(1, "ride", "bike_vault_title"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
    }

    /** The album list, then the album's picker as the list opens it. */
    private fun openCamera(tiles: Int): UploaderHost = UploaderHost.launch().apply {
        open("folders")
        assertTrue(waitUntil { texts().contains("Camera") })
        clickRow("Camera")
        assertTrue(waitUntil { at() == "picker" && screen()?.view != null && list().childCount == tiles })
    }

    @Test
    fun aPickedPhotoIsConfirmedForThePost() {
        devicePhotos("DCIM/Camera", "a.jpg", "b.jpg")
        val host = openCamera(2)
        assertFalse(host.action().isEnabled)

        host.clickTile(0)
        assertTrue(waitUntil { host.action().isEnabled })
        host.action().performClick()

        assertTrue(waitUntil { host.at() == "description" })
        // Newest first: the first tile is the last photo taken.
        assertEquals(listOf("b.jpg"), host.screen()!!.viewModel.getUploadForm().selectedMedia.map { it.name })
        assertFalse(host.nav.currentBackStackEntry!!.arguments!!.getBoolean("textOnly"))
    }

    @Test
    fun anEleventhPhotoIsRefusedWithTheCountLimit() {
        devicePhotos("DCIM/Camera", *Array(11) { "p$it.jpg" })
        val host = openCamera(11)
        repeat(11) { host.clickTile(it); waitUntil { true } }

        assertEquals("You can attach up to 10 items", ShadowToast.getTextOfLatestToast())
        assertEquals(10, host.screen()!!.viewModel.getMediaSelectionState().value!!.selectedMedia.size)
    }
}
