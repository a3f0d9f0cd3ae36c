// Jobs: the uploader's post from the program's start: its albums (MediaFoldersFragment), an album's photos
// (MediaPickerFragment), the post's text and its upload (UploaderDescriptionFragment, on UploadFragment's shared view model),
// its photos sent to storage by the app's WorkManager (StorageRequestWorker, one a photo), and the post heading the feed once
// it is pulled to refresh; or a photo taken with the camera (PhotoCapture, through the app's FileProvider).
package host

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.cytario.tourmalet.R
import com.cytario.tourmalet.uploaddata.v3.worker.StorageRequestWorker
import host.Uploader.Companion.devicePhotos
import host.Uploader.Companion.waitUntil
import contentserver.ContentServer
import java.io.File
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class UploaderPostTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    private fun Uploader.describe(text: String) {
        assertFalse(action().isEnabled)
        screen()!!.requireView().findViewById<EditText>(R.id.description_input).setText(text)
        assertTrue(waitUntil { action().isEnabled })
        action().performClick()
    }

    @Test
    fun twoPhotosArePostedWithTheirTextAndSentToStorage() {
        devicePhotos("DCIM/Camera", "a.jpg", "col.jpg", "summit.jpg")
        devicePhotos("Pictures/Trips", "c.jpg")
        Uploader.online()
        val uploader = Uploader.open()
        assertTrue(waitUntil { uploader.row("Camera") != null && uploader.row("Trips") != null })

        uploader.pickAndConfirm("Camera", 3, 0, 1)
        assertEquals(0, uploader.nav.previousBackStackEntry!!.arguments!!.getInt("folderIndex"))
        // Newest first: the first tiles are the last photos taken.
        assertEquals(listOf("summit.jpg", "col.jpg"), uploader.screen()!!.viewModel.getUploadForm().selectedMedia.map { it.name })
        assertEquals("Post", uploader.action().text.toString())
        uploader.describe("Up the col at dawn")

        // Posted, the uploader goes home: the feed.
        assertTrue(waitUntil { uploader.nav.currentDestination?.id == R.id.feedFragment })
        val found = URL("http://localhost:${ContentServer.port}/search?q=col%20at%20dawn&cat=post").readText()
        assertTrue(found, found.contains("Up the col at dawn") && found.contains("summit.jpg"))
        // Pulled down (the refresh gesture's listener), the feed heads with the post.
        val list = SocialScreens.pullToRefresh(uploader.main.window.decorView)
        fun top() = list.layoutManager!!.findViewByPosition(0)?.let { Program.texts(it) }.orEmpty()
        assertTrue(top().toString(), uploader.idle { "Up the col at dawn" in top() })
        // Each photo is sent to storage by its own work, which succeeds once the storage holds it.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(uploader.idle {
            work.getWorkInfos(WorkQuery.fromTags(StorageRequestWorker::class.java.name)).get().count { it.state == WorkInfo.State.SUCCEEDED } == 2
        })
    }

    @Test
    fun anEleventhPhotoIsRefusedAndAnOfflinePostIsNotSent() {
        devicePhotos("DCIM/Camera", *Array(11) { "p$it.jpg" })
        val uploader = Uploader.open()
        uploader.pickAndConfirm("Camera", 11, *IntArray(11) { it })
        assertEquals("You can attach up to 10 items", ShadowToast.getTextOfLatestToast())
        assertEquals(10, uploader.screen()!!.viewModel.getUploadForm().selectedMedia.size)

        uploader.network(online = false)
        uploader.describe("Anyone riding on Sunday?")
        assertTrue(waitUntil { uploader.texts().contains("No internet connection") })
        assertTrue(uploader.at(R.id.uploaderDescriptionFragment))
    }

    /**
     * The albums' Camera: the camera is asked for a photo in a file that the app's provider shares, the photo taken is the post's,
     * and posted, it is read back through the provider and sent to storage.
     */
    @Test
    fun aPhotoTakenWithTheCameraIsThePostsPhotoAndSentToStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        Uploader.online()
        val uploader = Uploader.open()
        uploader.main.findViewById<View>(R.id.primaryButton).performClick()
        val camera = shadowOf(uploader.main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes the photo into the shared file.
        File(uploader.main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(uploader.main).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertTrue(waitUntil { uploader.at(R.id.uploaderDescriptionFragment) })
        assertEquals(listOf(photo.toString()), uploader.screen()!!.viewModel.getUploadForm().selectedMedia.map { it.uri })

        uploader.describe("Fresh from the camera")
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(uploader.idle { work.getWorkInfos(WorkQuery.fromTags(StorageRequestWorker::class.java.name)).get().any { it.state.isFinished } })
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work.getWorkInfos(WorkQuery.fromTags(StorageRequestWorker::class.java.name)).get().map { it.state })
    }

    /** Back on the albums from an album's photos, with none picked, the albums' Camera still opens the camera. */
    @Test
    fun theCameraOpensAfterAnAlbumWasOpened() {
        devicePhotos("DCIM/Camera", "a.jpg")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        val uploader = Uploader.open()
        assertTrue(waitUntil { uploader.row("Camera") != null })
        uploader.clickRow("Camera")
        assertTrue(waitUntil { uploader.at(R.id.mediaPickerFragment) })
        uploader.main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { uploader.at(R.id.mediaFoldersFragment) })
        uploader.main.findViewById<View>(R.id.primaryButton).performClick()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(uploader.main).nextStartedActivityForResult?.intent?.action)
    }
}
